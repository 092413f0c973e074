/*
 * Turns ad lifecycle events for the MZ source into log records and uploads them through
 * NetMethead. Each method builds a HashMap per BeanData with numId_MZ, the bean's id, its style as
 * sourceId, placementId, gameState and the current time, and adds a fixed eventType and message.
 * It then passes a list to logCommit, using the activity held by PubBean. Single-event methods
 * send a one-element list, and the two list methods send one batch.
 */
package yw.mz.game.b.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.net.jsons.bean.BeanData;

/**
 * getInstance only stores the activity in mAct. No upload method reads it; they use PubBean's
 * activity, so they work without getInstance being called.
 */
public class LogCommitUtiles {
    private static Activity mAct;
    private static String TAG = "LogCommitUtiles   ";
    private static LogCommitUtiles mLogCommitUtiles;

    public static LogCommitUtiles getInstance(Activity act) {
        // Not synchronized; each call overwrites mAct, even after the instance exists.
        mAct = act;
        if (mLogCommitUtiles == null) {
            mLogCommitUtiles = new LogCommitUtiles();
        }
        return mLogCommitUtiles;
    }




    /**
     * 将广告显示成功的消息上传到服务器
     *
     * @param mzBeanData
     */

    public static void commitH5ShowSuc(BeanData mzBeanData) {
        // Event 10. The message comes from getLogeEventMsg keyed by the bean's style and the event
        // code, so the same code yields different text per slot type. As in every method here, a
        // null bean throws at getId before anything is uploaded.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventMsg", constant.getLogeEventMsg(mzBeanData.getStyle(), 10));//根据号位类型得到log打印的日志语句

        map.put("eventType", 10);//广告启动成功状态码

        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);

        Debug.mPrintLog(TAG + "在规定时间内启动了全屏ok");
    }

    /**
     * 全屏广告显示失败日志上传
     *
     * @param mzBeanData
     */
    public static void commitQPShowFail(BeanData mzBeanData) {
        // Event 5, with the message chosen by style and code. The timestamp is taken while the
        // record is built.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventType", 5);//广告显示失败状态码
        map.put("eventMsg", constant.getLogeEventMsg(mzBeanData.getStyle(), 5));//根据号位类型得到log打印的日志语句
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);

    }

    /**
     * 全屏广告关闭日志上传
     *
     * @param mzBeanData
     */
    public static void commitH5Close(BeanData mzBeanData) {
        // Event 7; builds the same record as one iteration of commitH5CloseAll but uploads it
        // alone.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventType", 7);//全屏-插屏关闭

        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("eventMsg", constant.getLogeEventMsg(mzBeanData.getStyle(), 7));//根据号位类型得到log打印的日志语句
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);

    }


    /**
     * 多个全屏广告关闭日志一起上传
     *
     * @param list
     */
    public static void commitH5CloseAll(List<BeanData> list) {
        // Each bean gets its own map, and eventTime is read per iteration, so records in one batch
        // can carry different times. All maps go up in a single logCommit call. An empty list
        // still makes that call with an empty batch, and a null list throws at size().
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < list.size(); i++) {
            BeanData mzBeanData = list.get(i);
            HashMap<String, Object> map = new HashMap<String, Object>();
            //准备上传log日志所需要的数据
            map.put("numId", constant.numId_MZ);
            map.put("id", mzBeanData.getId());// 服务器上得id
            map.put("sourceId", mzBeanData.getStyle());
            map.put("eventType", 7);//全屏-插屏关闭
            map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
            map.put("eventMsg", constant.getLogeEventMsg(mzBeanData.getStyle(), 7));//根据号位类型得到log打印的日志语句
            map.put("placementId", mzBeanData.getPlacementId());// 占位符
            map.put("gameState", mzBeanData.getGameState());
            listLog.add(map);
        }
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);


    }


    /**
     * 广告页面点击下载apk日志上传
     *
     * @param mzBeanData
     */
    public static void commitApkBeginDownlod(BeanData mzBeanData) {
        // Event 6 uses the fixed beginDownloading text rather than a message based on style.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());

        map.put("eventType", 6);//点击下载广告状态码
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("eventMsg", constant.beginDownloading);//开始下载
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }


    /**
     * 加载广告资源成功的log上报
     *
     * @param list
     */
    public static void commitLoadDataSucList(ArrayList<BeanData> list) {
        // Batch form of commitLoadDataSuc: event 11 with the fixed getAdDataSucStr text for each
        // bean, sent as one upload. An empty list still triggers an upload call with no records.
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            BeanData mzBeanData = list.get(i);
            //准备上传log日志所需要的数据
            map.put("numId", constant.numId_MZ);
            map.put("id", mzBeanData.getId());// 服务器上得id
            map.put("sourceId", mzBeanData.getStyle());
            map.put("eventMsg", constant.getAdDataSucStr);
            map.put("eventType", 11);//广告资源请求成功

            map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
            map.put("placementId", mzBeanData.getPlacementId());// 占位符
            map.put("gameState", mzBeanData.getGameState());

            listLog.add(map);
        }
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * 广告资源请求成功 log日志上传接口封装
     *
     * @param mzBeanData
     */
    public static void commitLoadDataSuc(BeanData mzBeanData) {
        // Single-record event 11, with the same fields as one entry of commitLoadDataSucList.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventMsg", constant.getAdDataSucStr);
        map.put("eventType", 11);//广告资源请求成功
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * Apk 下载成功 log日志上传接口封装
     *
     * @param mzBeanData
     */
    public static void commitDownSucLog(BeanData mzBeanData) {
        // Event 12 marks a finished APK download; codes 13 and 14 cover a failed download and a
        // completed install.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());

        map.put("eventMsg", constant.apkdownLoadSuc);//Apk 下载成功
        map.put("eventType", 12);//Apk 下载成功
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳

        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * Apk 下载失败 log日志上传接口封装
     *
     * @param msg
     * @param mzBeanData
     */
    public static void commitDownFailLog(String msg, BeanData mzBeanData) {
        // Event 13. The message joins apkdownLoadFail and msg with a comma, so msg "timeout" gives
        // apkdownLoadFail + ",timeout", and a null msg appears as the text "null" through string
        // concatenation.
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventMsg", constant.apkdownLoadFail + "," + msg);//Apk 下载失败
        map.put("eventType", 13);//Apk 下载失败
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳

        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * 视频加载失败的log上报
     *
     * @param mzBeanData
     */
    public static void commitVideoDownLoadFail(BeanData mzBeanData) {
        // Event 8 with preloadingFail, the same code and text InitVungle sends when polling never
        // finds a playable Vungle ad, but with numId_MZ and the bean's own id and style.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("eventMsg", constant.preloadingFail);
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventType", 8);
        map.put("eventTime", constant.getNowDate() + "");
        map.put("placementId", mzBeanData.getPlacementId());
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * 视频开始播放的log上报
     *
     * @param mzBeanData
     */
    public static void commitVideoPlayBegin(BeanData mzBeanData) {

        // Event 2, video start, with the same beginPlayVidos text as the Vungle start record.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());

        map.put("eventMsg", constant.beginPlayVidos);//播放视频广告
        map.put("eventType", 2);//视频播放开始
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * 视频播放成功的log上报
     *
     * @param mzBeanData
     */
    public static void commitVideoPlayEnd(BeanData mzBeanData) {

        // Event 3 with playEnd, matching the Vungle play-end record.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());

        map.put("eventMsg", constant.playEnd);//视频播放完成
        map.put("eventType", 3);//视频播放完成
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }


    /**
     * 视频提前退出的log上报
     *
     * @param mzBeanData
     */
    public static void commiVideoPlayTiaoGuo(BeanData mzBeanData) {

        // Event 15, with the pressTiaoToQPstr text, reports a video left before its end.
        // InitVungle has no such code and reports an unfinished view as event 5.
        HashMap<String, Object> map = new HashMap<String, Object>();

        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());

        map.put("eventMsg", constant.pressTiaoToQPstr);//视频提前退出
        map.put("eventType", 15);//视频提前退出
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

    /**
     * apk安装成功的log上传
     *
     * @param mzBeanData
     */
    public static void installSuc(BeanData mzBeanData) {
        // Event 14 with InstallSucStr, sent after the APK installs.
        HashMap<String, Object> map = new HashMap<String, Object>();
        //准备上传log日志所需要的数据
        map.put("numId", constant.numId_MZ);
        map.put("id", mzBeanData.getId());// 服务器上得id
        map.put("sourceId", mzBeanData.getStyle());
        map.put("eventMsg", constant.InstallSucStr);//安装成功
        map.put("eventType", 14);//安装成功
        map.put("eventTime", constant.getNowDate() + "");//当前的时间戳
        map.put("placementId", mzBeanData.getPlacementId());// 占位符
        map.put("gameState", mzBeanData.getGameState());
        ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
        listLog.add(map);
        NetMethead.getInstance(PubBean.getInstance().getAct()).logCommit(listLog);
    }

}
