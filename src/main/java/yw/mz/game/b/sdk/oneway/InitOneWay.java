/*
 * Drives a OneWay rewarded video through one shared instance: init starts the SDK and a readiness
 * poll, and playVideo shows an ad or reports failure. The SDK callbacks and the poll do not act
 * directly. They post integer codes to one Handler: 1 for preload success, 2 for preload failure,
 * 3 for play end, 4 for play failure and 18 for play start. The Handler calls the preload callback
 * from init or the play callback from playVideo, updates shared ad state, and commits one log
 * event per code. getInstance must come first, since it supplies the Activity that every later
 * call uses.
 */
package yw.mz.game.b.sdk.oneway;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewaySdkListener;
import mobi.oneway.sdk.OnewayVideoFinishType;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.ToastShowUtil;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.xx.model.PublicBean;

public class InitOneWay {
    /**
     * Static, so init, playVideo and the log calls use the Activity from the latest getInstance
     * call, even on an instance created earlier.
     */
    private static Activity mAct;
    /**
     * Receives the playback result (codes 3 and 4) and is set by playVideo; if no playVideo call
     * came first, nothing is called here on a finish.
     */
    private Init.IPlayBack playBack;
    /**
     * Receives the preloading result (codes 1 and 2) and is replaced on every init, so only the
     * latest caller is told.
     */
    private Init.IPlayBack hcBack;
    private static String mAppKey;
    private static String mCamp_id;
    private static InitOneWay instance;
    private final static String TAG = "InitOneWay  ";


    /**
     * Creates the instance on the first call only, but stores the given Activity on every call.
     */
    public static InitOneWay getInstance(Activity context) {
        mAct = context;
        if (instance == null) {
            instance = new InitOneWay();
        }
        return instance;
    }

    public void init(Init.IPlayBack back,String publishId,String camp_id) {
        hcBack = back;
        mAppKey = publishId;
        mCamp_id =camp_id;
        // The PubBean flag records that OnewaySdk.init already ran in this process; only this
        // branch sets it, so the first init always registers a listener.
        if (!PubBean.getInstance().getsOneway()) {
            OnewaySdk.init(mAct, publishId, new OnewaySdkListener() {
                @Override
                public void onSdkError(OnewaySdkError onewaySdkError, String s) {
                    Debug.mPrintLog( "InitOneWay      onSdkError="+s+" OnewaySdkError= "+onewaySdkError.toString());
                }

                @Override
                public void onAdStart(final String placementId) {
                    // Posting code 18 hands the work to the shared Handler, so the callbacks and
                    // logging run on the thread that built this instance.
                    handler.sendEmptyMessage(18);
                    Debug.mPrintLog( "InitOneWay      onAdStart");
                }
                @Override
                public void onAdReady(String s) {
                    //Called when the SDK is ready.
                    DataTools.getInstance(mAct).setInt("now_numIdVido", constant.numId_oneway_mobi);
                    Debug.mPrintLog( "InitOneWay      onAdReady");
                }
                //Called when a video ad finishes playing
                @Override
                public void onAdFinish(String placementId, OnewayVideoFinishType onewayVideoFinishType) {
                    Debug.mPrintLog( "InitOneWay      onAdFinish");
                        // Code 3 is posted for every finish, whatever the finish type.
                        handler.sendEmptyMessage(3);
                }
            });
            PubBean.getInstance().setOneway(true);
        }else{
            // When the SDK has already started, it is initialized again with a new listener only
            // if no ad is playable; when an ad is playable, the earlier listener stays.
            if (!OnewaySdk.isPlacementAdPlayable()) {
                OnewaySdk.init(mAct, publishId, new OnewaySdkListener() {
                    @Override
                    public void onSdkError(OnewaySdkError onewaySdkError, String s) {
                        Debug.mPrintLog( "InitOneWay      onSdkError="+s+" OnewaySdkError= "+onewaySdkError.toString());
                    }

                    @Override
                    public void onAdStart(String placementId) {
                        handler.sendEmptyMessage(18);
                        Debug.mPrintLog( "InitOneWay      onAdStart");
                    }

                    @Override
                    public void onAdReady(String s) {
                        //Called when the SDK is ready.
                        Debug.mPrintLog( "InitOneWay      onAdReady");
                    }

                    //Called when a video ad finishes playing
                    @Override
                    public void onAdFinish(String placementId, OnewayVideoFinishType onewayVideoFinishType) {
                        Debug.mPrintLog( "InitOneWay      onAdFinish");
                        handler.sendEmptyMessage(3);
                    }
                });
            }
        }
        // The poll runs after either branch, so every init ends by sending code 1 or code 2 to the
        // Handler.
        isCanPlay();
    }

    /**
     * Retry count for the readiness poll; every poll that init starts on this instance shares it.
     */
    private int ci = 0;

    /**
     * Checks playability every 2 seconds. ci allows 30 retries, so there are up to 31 checks,
     * about 60 seconds, before message 2. ci returns to 0 when a poll ends, so a later init gets
     * the full count.
     */
    private void isCanPlay() {
        // A new Handler bound to the calling thread's Looper, so init must run on a thread that
        // has one, or construction throws.
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (OnewaySdk.isPlacementAdPlayable()) {
                    ToastShowUtil.toastShowS(mAct, "InitOneWay    有已经缓冲好的视频可以播放");
                    Debug.mPrintLog( "InitOneWay   有已经缓冲好的视频可以播放");
                    // Success does not repost the runnable, so polling stops here.
                    handler.sendEmptyMessage(1);
                    ci = 0;
                } else {
                    Debug.mPrintLog("InitOneWay   没有缓冲好视频" + ci);
                    if (ci < 30) {
                        // 如果执行次数未达到总次数
                        mHandler.postDelayed(this, 2 * 1000);
                        ci++;
                    } else {// 如果达到了总次数返回了 缓冲失败
                        ci = 0;
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        };
        mHandler.post(mRunnable);
    }
    /**
     * Stores the callback before showing, because the result arrives later, either as code 3 from
     * onAdFinish or as code 4 here when nothing is playable.
     */
    public void playVideo(Init.IPlayBack bufferBack){
        playBack = bufferBack;
        //Show an ad if you know the ad is ready to play
        if (OnewaySdk.isPlacementAdPlayable()) {
            OnewaySdk.showAdVideo(mAct);
        }else{
           handler.sendEmptyMessage(4);
        }
    }
    /**
     * Runs every code on the Looper of the thread that created this instance; each message builds
     * one event map and commits it as a one-element list.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<>();
            switch (msg.what) {
                case 1:
                    // Records OneWay as the current video source, under the same key that the
                    // first listener's onAdReady writes.
                    DataTools.getInstance(mAct).setInt("now_numIdVido", constant.numId_oneway_mobi);
                    map.put("eventType",9);map.put("eventMsg",constant.preloadingSuc);
                    if (hcBack != null) {
                        hcBack.Suc();
                    }
                    break;
                case 2:
                    map.put("eventType",8);
                    map.put("eventMsg",constant.preloadingFail);

                    if (hcBack != null) {
                        hcBack.Fail("33");
                    }
                    break;
                case 3:
                    Debug.mPrintLog( "InitOneWay    视频播放结束，调用回调成功的方法");
                    map.put("eventType",3);
                    map.put("eventMsg",constant.playEnd);
                    map.put("placementId",PubBean.placementId);
                    // Clears the shared showing flag that code 18 sets.
                    PublicBean.getInstance().setShowAd(false);
                        // The caller of playVideo is told first, then the global video listener if
                        // one is registered.
                        if (playBack != null) {
                            playBack.Suc();
                        }
                    //显示广告的接口回调
                    if (PubBean.getInstance().getmOnListenerVideo() != null){
                        PubBean.getInstance().getmOnListenerVideo().onPlaySuccess();
                    }
                    break;
                case 4:
                    Debug.mPrintLog( "InitOneWay    视频播放错误");
                    map.put("eventType",5);
                    map.put("eventMsg",constant.getLogeEventMsg(1, 5));
                    map.put("placementId",PubBean.placementId);
                    PublicBean.getInstance().setShowAd(false);
                    if (playBack != null) {
                        playBack.Fail("PlayFail");
                    }
                    break;
                case 18:
                    map.put("eventType",2);
                    map.put("eventMsg",constant.beginPlayVidos);
                    map.put("sourceId",1);
                    map.put("placementId",PubBean.placementId);
                    // Marks an ad as showing until code 3 or code 4 clears the flag.
                    PublicBean.getInstance().setShowAd(true);
                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlayStart();
                    }

                    break;
                // Other codes still produce a log event, carrying only the common fields added
                // below.
                default:
                    break;
            }
            // Common fields go in after the switch, so they overwrite any same-named value a case
            // set, such as sourceId and placementId.
            map.put("id", 0);
            map.put("numId", constant.numId_oneway_mobi);
            map.put("sourceId", 1);
            map.put("eventTime" , ""+constant.getNowDate());
            map.put("gameState" , 0);
            map.put("placementId", PubBean.placementId);
            ArrayList<HashMap<String, Object>> logArr = new ArrayList();
            logArr.add(map);
            // Each message causes one log commit, so each preload outcome and each play event is
            // reported separately.
            NetMethead.getInstance(mAct).logCommit(logArr);

        }
    };

}
