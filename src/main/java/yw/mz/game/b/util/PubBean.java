/*
 * Holds the SDK's process-wide shared state in one lazily created object: the current Activity and
 * its measured size, per-ad-kind callbacks and listeners, ad data lists, show and play flags, and
 * failure counters. Other classes fetch the object through getInstance and then read or overwrite
 * fields with plain getters and setters. No method here does anything with a value besides storing
 * or returning it. Many fields are static, so their values belong to the class rather than to the
 * object. The int-keyed methods map type 7, 4 and 6 onto the matching CP, QP and KP fields, so
 * callers can pick a kind at run time.
 */
package yw.mz.game.b.util;

import android.app.Activity;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.views.KP.OnListenerKP;
import yw.mz.game.b.views.banners.OnListenerBANNER;
import yw.mz.game.b.views.cp.OnListenerCP;
import yw.mz.game.b.views.icons.OnListenerICON;
import yw.mz.game.b.views.qp.OnListenerQP;
import yw.mz.game.b.views.videos.OnListenerVideo;
import yw.mz.game.b.xx.view.OnListener;

/**
 * Every field keeps its Java default until set: false for booleans, 0 for ints and null for
 * references. Callers must therefore treat a null listener, callback or list as not yet
 * configured.
 */
public class PubBean {

    private static String TAG = "PubBean   ";

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static PubBean instance = null;

    private PubBean() {
    }

    /**
     * 获取单例
     */
    public static PubBean getInstance() {
        // The first call builds the object and every later call returns that same object, so state
        // written through one caller is visible to all others.
        if (instance == null) {
            instance = new PubBean();
        }
        return instance;
    }

    /**
     * Static, like the callbacks, listeners and lists below. The instance setters write through
     * the class name, so the value belongs to the class rather than to any one PubBean object.
     */
    private static int timeKpK;

    public int getTimeKpK() {
        return timeKpK;
    }

    public void setTimeKpK(int timeKpK) {
        PubBean.timeKpK = timeKpK;
    }

    private static int reIMG;

    public int getReIMG() {
        return reIMG;
    }

    public void setReIMG(int reIMG) {
        PubBean.reIMG = reIMG;
    }


    /**
     * 播放状态
     */
    private PlayState mePlayState;

    /**
     * Stores the PlayState object as given; it is null until setMePlayState is called, and a later
     * call replaces it.
     */
    public PlayState getMePlayState() {
        return mePlayState;
    }

    public void setMePlayState(PlayState mePlayState) {
        this.mePlayState = mePlayState;
    }

    //Activity
    private Activity act;

    public Activity getAct() {
        return act;
    }

    /**
     * Keeps a strong reference to the Activity passed in until another setAct call replaces it.
     * getAct returns null before the first call.
     */
    public void setAct(Activity act) {
        this.act = act;
    }

    private boolean initDianViewIsFirstInit;

    public boolean getInitDianViewIsFirstInit() {
        return initDianViewIsFirstInit;
    }

    public void setInitDianViewIsFirstInit(boolean initDianViewIsFirstInit) {
        this.initDianViewIsFirstInit = initDianViewIsFirstInit;
    }

    private boolean gooleans;

    public boolean getGooleans() {
        return gooleans;
    }

    public void setGooleans(boolean gooleans) {
        this.gooleans = gooleans;
    }

    private boolean beiqing;

    public boolean getBeiqing() {
        return beiqing;
    }

    public void setBeiqing(boolean beiqing) {
        this.beiqing = beiqing;
    }

    private boolean oneway;

    /**
     * getsOneway and isOneway both read this same field, so either can be used and they always
     * agree.
     */
    public boolean getsOneway() {
        return oneway;
    }

    public void setOneway(boolean oneway) {
        this.oneway = oneway;
    }

    public boolean isOneway() {
        return oneway;
    }


    private boolean mobvista;

    public boolean isMobvista() {
        return mobvista;
    }

    public void setMobvista(boolean mobvista) {
        this.mobvista = mobvista;
    }


    private boolean duoMeng;

    private boolean appCache;

    private boolean yuMiIsFirstInit;


    private boolean mobvistaFist;

    public boolean isMobvistaFist() {
        return mobvistaFist;
    }

    public void setMobvistaFist(boolean mobvistaFist) {
        this.mobvistaFist = mobvistaFist;
    }


    private boolean vungleIsFirstInit;//防止vungle重复初始化

    public boolean isVungleIsFirstInit() {
        return vungleIsFirstInit;
    }

    public void setVungleIsFirstInit(boolean vungleIsFirstInit) {
        this.vungleIsFirstInit = vungleIsFirstInit;
    }

    // Init初始化的回调
    private static Init.IPlayBack initBack;

    /**
     * Each callback slot below is independent: setting one kind, such as the video callback,
     * leaves the others null until they are set themselves.
     */
    public Init.IPlayBack getInitBack() {
        return initBack;
    }

    public void setInitBack(Init.IPlayBack initBack) {
        PubBean.initBack = initBack;
    }

    private static Init.IPlayBack sdkBack;

    public Init.IPlayBack getSdkBack() {
        return sdkBack;
    }

    public void setSdkBack(Init.IPlayBack sdkBack) {
        PubBean.sdkBack = sdkBack;
    }


    private static Init.IPlayBack videoBack;

    public Init.IPlayBack getVideoBack() {
        return videoBack;
    }

    public void setVideoBack(Init.IPlayBack videoBack) {
        PubBean.videoBack = videoBack;
    }

    private static Init.IPlayBack iconBack;

    public Init.IPlayBack getIconBack() {
        return iconBack;
    }

    public void setIconBack(Init.IPlayBack iconBack) {
        PubBean.iconBack = iconBack;
    }

    private static Init.IPlayBack bannerBack;

    public Init.IPlayBack getBannerBack() {
        return bannerBack;
    }

    public void setBannerBack(Init.IPlayBack bannerBack) {
        PubBean.bannerBack = bannerBack;
    }


    private static Init.IPlayBack qpBack;

    public Init.IPlayBack getQpBack() {
        return qpBack;
    }

    public void setQpBack(Init.IPlayBack qpBack) {
        PubBean.qpBack = qpBack;
    }

    private static Init.IPlayBack kpBack;

    public Init.IPlayBack getKpBack() {
        return kpBack;
    }

    public void setKpBack(Init.IPlayBack kpBack) {
        PubBean.kpBack = kpBack;
    }

    private static Init.IPlayBack timeCommiBack;

    public Init.IPlayBack getTimeCommiBack() {
        return timeCommiBack;
    }

    public void setTimeCommiBack(Init.IPlayBack timeCommiBack) {
        PubBean.timeCommiBack = timeCommiBack;
    }

    // 播放标志
    private boolean isPlayAble;

    public boolean isPlayAble() {
        return isPlayAble;
    }

    public void setPlayAble(boolean playAble) {
        isPlayAble = playAble;
    }

    private int actWight;

    /**
     * actWight and actHight are stored exactly as given and stay 0 until set, so any reader must
     * handle 0 before the setters have run.
     */
    public int getActWight() {
        return actWight;
    }

    public void setActWight(int actWight) {
        this.actWight = actWight;
    }

    private int actHight;

    public int getActHight() {
        return actHight;
    }

    public void setActHight(int actHight) {
        this.actHight = actHight;
    }

    private boolean isError;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }


    /**
     * These public static ints are read and written directly rather than through accessors, and
     * they start at 0.
     */
    public static int gamesState = 0;
    public static int directionControl = 0;

    public static int placementId = 0;
    public static int adQpNum = 0;
    public static int adCpNum = 0;

    private int qpIsShowAbleNumeID;

    public int getQpIsShowAbleNumeID() {
        return qpIsShowAbleNumeID;
    }

    public void setQpIsShowAbleNumeID(int qpIsShowAbleNumeID) {
        this.qpIsShowAbleNumeID = qpIsShowAbleNumeID;
    }

    // 失败次数计数
    private int failnumid = 0;

    /**
     * The counters only store what they are given. To count a failure, a caller must read the
     * value, add one and set it back; a reset means setting 0. Each kind has its own counter, so a
     * rise in failnumidCP leaves failnumidQP and failnumid unchanged.
     */
    public int getFailnumid() {
        return failnumid;
    }

    public void setFailnumid(int failnumid) {
        this.failnumid = failnumid;
    }

    private int failnumidCP = 0;

    public int getFailnumidCP() {
        return failnumidCP;
    }

    public void setFailnumidCP(int failnumidCP) {
        this.failnumidCP = failnumidCP;
    }

    private int failnumidQP = 0;

    public int getFailnumidQP() {
        return failnumidQP;
    }

    public void setFailnumidQP(int failnumidQP) {
        this.failnumidQP = failnumidQP;
    }

    private int failnumidKP = 0;

    public int getFailnumidKP() {
        return failnumidKP;
    }

    public void setFailnumidKP(int failnumidKP) {
        this.failnumidKP = failnumidKP;
    }


    //========================================================监听
    private static OnListenerCP mOnListenerCP;
    /**
     * Each listener has a getter and setter pair that only swaps the stored static reference.
     * Setting a new listener drops the previous one without notice.
     */
    private static OnListenerVideo mOnListenerVideo;
    private static OnListenerQP mOnListenerQP;
    private static OnListenerKP mOnListenerKP;
    private static OnListenerBANNER mOnListenerBANNER;
    private static OnListenerICON mOnListenerICON;
    private static OnListener mOnListener;

    public OnListenerCP getmOnListenerCP() {
        return mOnListenerCP;
    }

    public void setmOnListenerCP(OnListenerCP mmOnListenerCP) {
        mOnListenerCP = mmOnListenerCP;
    }

    public OnListenerVideo getmOnListenerVideo() {
        return mOnListenerVideo;
    }

    public void setmOnListenerVideo(OnListenerVideo mmOnListenerVideo) {
        mOnListenerVideo = mmOnListenerVideo;
    }

    public OnListenerQP getmOnListenerQP() {
        return mOnListenerQP;
    }

    public void setmOnListenerQP(OnListenerQP mmOnListenerQP) {
        mOnListenerQP = mmOnListenerQP;
    }

    public OnListenerKP getmOnListenerKP() {
        return mOnListenerKP;
    }

    public void setmOnListenerKP(OnListenerKP mmOnListenerKP) {
        mOnListenerKP = mmOnListenerKP;
    }

    public OnListenerBANNER getmOnListenerBANNER() {
        return mOnListenerBANNER;
    }

    public void setmOnListenerBANNER(OnListenerBANNER mmOnListenerBANNER) {
        mOnListenerBANNER = mmOnListenerBANNER;
    }

    public OnListenerICON getmOnListenerICON() {
        return mOnListenerICON;
    }

    public void setmOnListenerICON(OnListenerICON mmOnListenerICON) {
        mOnListenerICON = mmOnListenerICON;
    }

    public OnListener getmOnListener() {
        return mOnListener;
    }

    public void setmOnListener(OnListener mmOnListener) {
        mOnListener = mmOnListener;
    }


    /**
     * listData is separate from the three per-type lists: the one-argument setListData writes only
     * listData, and getListData(int) never returns it.
     */
    private static List<BeanData> listData;
    private static List<BeanData> listDataCP;
    private static List<BeanData> listDataQP;
    private static List<BeanData> listDataKP;

    public List<BeanData> getListData() {
        return listData;
    }

    public void setListData(List<BeanData> data) {
        listData = data;
    }

    public List<BeanData> getListDataCP() {
        return listDataCP;
    }

    public void setListDataCP(List<BeanData> data) {
        listDataCP = data;
    }

    public List<BeanData> getListDataQP() {
        return listDataQP;
    }

    public void setListDataQP(List<BeanData> data) {
        listDataQP = data;
    }

    public List<BeanData> getListDataKP() {
        return listDataKP;
    }

    public void setListDataKP(List<BeanData> data) {
        listDataKP = data;
    }

    // type: 7 插屏, 4 全屏, 6 开屏
    public void setListData(List<BeanData> data, int type) {
        // Each type is checked with its own if rather than else-if. Because the three values
        // differ, at most one list is written, and a type other than 7, 4 or 6 stores nothing. For
        // example, setListData(data, 4) replaces listDataQP and leaves listDataCP and listDataKP
        // as they were.
        if (type == 7) {
            listDataCP = data;
        }
        if (type == 4) {
            listDataQP = data;
        }
        if (type == 6) {
            listDataKP = data;
        }
    }

    /**
     * Returns the same field that setListData(data, type) or the matching one-argument setter
     * wrote. For example, setListDataCP(x) followed by getListData(7) yields x.
     */
    public List<BeanData> getListData(int type) {
        if (type == 7) {
            return listDataCP;
        } else if (type == 4) {
            return listDataQP;
        } else if (type == 6) {
            return listDataKP;
        }
        // Null here means an unknown type. A known type whose list was never set also returns
        // null, so callers cannot tell the two cases apart from the result.
        return null;
    }

    /**
     * 是否可以显示  防止多层显示
     */
    private boolean isShowAbleCP;

    public boolean isShowAbleCP() {
        return isShowAbleCP;
    }

    public void setShowAbleCP(boolean showAbleCP) {
        isShowAbleCP = showAbleCP;
    }

    /**
     * An unknown type returns false, which reads as "not showable".
     */
    public boolean isShowAble(int type) {
        if (type == 7) {
            return isShowAbleCP;
        } else if (type == 4) {
            return isShowAbleQP;
        } else if (type == 6) {
            return isShowAbleKP;
        }
        return false;
    }

    /**
     * Writes the same fields as setShowAbleCP, setShowAbleQP and setShowAbleKP, so
     * setShowAble(true, 6) makes both isShowAbleKP() and isShowAble(6) return true. An unknown
     * type changes nothing.
     */
    public void setShowAble(boolean showAble, int type) {
        if (type == 7) {
            isShowAbleCP = showAble;
        }
        if (type == 4) {
            isShowAbleQP = showAble;
        }
        if (type == 6) {
            isShowAbleKP = showAble;
        }
    }


    /**
     * 全屏是否可以显示  防止多层显示
     */
    private boolean isShowAbleQP;

    public boolean isShowAbleQP() {
        return isShowAbleQP;
    }

    public void setShowAbleQP(boolean showAbleQP) {
        isShowAbleQP = showAbleQP;
    }

    /**
     * 开屏是否可以显示  防止多层显示
     */
    private boolean isShowAbleKP;

    /**
     * The Flyhi flags are fields separate from isPlayAble and the isShowAble flags, so setting one
     * set does not change the other. No method here links them.
     */
    private boolean isPlayAbleAdFlyhi;
    private boolean isShowAbleCPAdFlyhi;
    private boolean isShowAbleQPAdFlyhi;
    private boolean isShowAbleKPAdFlyhi;

    public boolean isPlayAbleAdFlyhi() {
        return isPlayAbleAdFlyhi;
    }

    public void setPlayAbleAdFlyhi(boolean playAbleAdFlyhi) {
        isPlayAbleAdFlyhi = playAbleAdFlyhi;
    }

    public boolean isShowAbleCPAdFlyhi() {
        return isShowAbleCPAdFlyhi;
    }

    public void setShowAbleCPAdFlyhi(boolean showAbleCPAdFlyhi) {
        isShowAbleCPAdFlyhi = showAbleCPAdFlyhi;
    }

    public boolean isShowAbleQPAdFlyhi() {
        return isShowAbleQPAdFlyhi;
    }

    public void setShowAbleQPAdFlyhi(boolean showAbleQPAdFlyhi) {
        isShowAbleQPAdFlyhi = showAbleQPAdFlyhi;
    }

    public boolean isShowAbleKPAdFlyhi() {
        return isShowAbleKPAdFlyhi;
    }

    public void setShowAbleKPAdFlyhi(boolean showAbleKPAdFlyhi) {
        isShowAbleKPAdFlyhi = showAbleKPAdFlyhi;
    }

    /**
     * Four independent flags: one general flag and one each for CP, QP and video. There is no KP
     * variant, and no per-type lookup covers them.
     */
    private boolean isYJZing;
    private boolean isYJZingCP;
    private boolean isYJZingQP;
    private boolean isYJZingVideo;

    public boolean isYJZing() {
        return isYJZing;
    }

    public void setYJZing(boolean YJZing) {
        isYJZing = YJZing;
    }

    public boolean isYJZingCP() {
        return isYJZingCP;
    }

    public void setYJZingCP(boolean YJZingCP) {
        isYJZingCP = YJZingCP;
    }

    public boolean isYJZingQP() {
        return isYJZingQP;
    }

    public void setYJZingQP(boolean YJZingQP) {
        isYJZingQP = YJZingQP;
    }

    public boolean isYJZingVideo() {
        return isYJZingVideo;
    }

    public void setYJZingVideo(boolean YJZingVideo) {
        isYJZingVideo = YJZingVideo;
    }


    public boolean isShowAbleKP() {
        return isShowAbleKP;
    }

    public void setShowAbleKP(boolean showAbleKP) {
        isShowAbleKP = showAbleKP;
    }

    private boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    /**
     * The callback pair held in mePlayState. This class never calls playStart or playEnd itself;
     * it only stores the object for other code to read and invoke.
     */
    public interface PlayState {
        void playStart();

        void playEnd();
    }

    private boolean noPlayOk;

    public boolean getNoPlayOk() {
        return noPlayOk;
    }

    public void setNoPlayOk(boolean noPlayOk) {
        this.noPlayOk = noPlayOk;
    }

}
