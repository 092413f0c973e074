/*
 * Drives Unity Ads video through one shared instance: start clears the shared error flag,
 * initializes the SDK with a listener and polls UnityAds.isReady, and show plays an ad or reports
 * failure. The listener and the poll post integer codes to one Handler: 1 for preload success, 2
 * for preload failure, 3 for play end, 4 for play failure and 18 for play start. The Handler calls
 * the start callback or the show callback, updates shared ad state, and commits one log event per
 * code. The listener's error callback sets the PubBean error flag, which cuts the poll short, so
 * SDK errors feed into the preload result.
 */
package yw.mz.game.b.sdk.unitys;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.misc.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.xx.model.PublicBean;

public class InitUnityInterstitial {
    private static Activity myact;
    /**
     * Receives the preload result (codes 1 and 2) and is replaced on every start.
     */
    Init.IPlayBack mBack;
    private static InitUnityInterstitial myunityInterstitial;
    private final static String TAG = "UnityInterstitial  ";

    /**
     * Each call replaces the stored Activity, even when the instance already exists.
     */
    public static InitUnityInterstitial getInstance(Activity act) {
        myact = act;
        if (myunityInterstitial == null) {
            myunityInterstitial = new InitUnityInterstitial();
        }
        return myunityInterstitial;
    }

    /**
     * Receives the playback result (codes 3 and 4) and is replaced on every show.
     */
    Init.IPlayBack playBack;
    /**
     * If no ad is ready, code 4 reports the failure through the Handler instead of calling the
     * callback directly.
     */
    public void show(Init.IPlayBack back) {
        playBack = back;
        if (UnityAds.isReady()) {
            UnityAds.show(myact);
        }else{
            handler.sendEmptyMessage(4);

        }
    }
    public void start(String appKey, final Init.IPlayBack myresultInterface) {
        // The error flag is cleared before initializing, so an error left over from an earlier
        // start does not end the new poll at its first check.
        PubBean.getInstance().setError(false);
        mBack = myresultInterface;
        Debug.mPrintLog( "UnityInterstitial  unityInterstitial++appKey=" + appKey);
        // Both branches call init, so UnityAds.initialize runs on every start with a new listener
        // each time; the check only changes what is logged.
        if (!UnityAds.isInitialized()) {
            init(appKey);
        } else {
            Debug.mPrintLog( "UnityInterstitial   已近初始化过了");
            init(appKey);
        }
        isCanPlay();
    }

    private void init(String appKey) {
        UnityAds.initialize(myact, appKey, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(final String zoneId) {
                // The zone switch runs on the UI thread through the SDK helper.
                Utilities.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only rewarded zone ids record Unity as the current video source; plain
                        // video zones only log, and other ids are ignored.
                        switch (zoneId) {
                            case "video":
                            case "defaultVideoAndPictureZone":
                            case "defaultZone":
                                Debug.mPrintLog( "UnityInterstitial  video++"+zoneId);
                                break;
                            case "rewardedVideo":
                            case "rewardedVideoZone":
                            case "incentivizedZone":
                                DataTools.getInstance(myact).setInt("now_numIdVido", constant.numId_unity);
                                Debug.mPrintLog( "UnityInterstitial  预加载完成++"+zoneId);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                Debug.mPrintLog( "UnityInterstitial  onUnityAdsError++"+s+"    unityAdsError="+unityAdsError.toString());
                // The poll reads this flag and sends code 2 at its next check, provided ci is
                // still below 8.
                PubBean.getInstance().setError(true);
            }

            @Override
            public void onUnityAdsStart(String s) {
                Debug.mPrintLog( "UnityInterstitial  onUnityAdsStart" + s);

                handler.sendEmptyMessage(18);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                Debug.mPrintLog("UnityInterstitial  onUnityAdsFinish" + "  String= " + s + " finishState=" + finishState.toString());

                // Code 3 is posted whatever the finish state is, so playBack.Suc runs for every
                // finish.
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Retry count for the readiness poll; every poll this instance starts shares it.
     */
    private int ci = 0;

    /**
     * Checks readiness every 5 seconds. If no error is reported, it makes up to 9 checks, about 40
     * seconds, before message 2. While ci is below 8, an error flag ends polling at once with
     * message 2. On success, on an error or on the final failure, ci returns to 0 so the next
     * start gets the full count.
     */
    private void isCanPlay() {
        // Bound to the calling thread's Looper, so start must run on a thread that has one.
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (UnityAds.isReady()) {
                    Debug.mPrintLog( "UnityInterstitial   有已经缓冲好的视频可以播放");
                    handler.sendEmptyMessage(1);
                    ci=0;
                } else {
                    Debug.mPrintLog( "UnityInterstitial   没有缓冲好视频" + ci+"  error="+ PubBean.getInstance().isError());
                    // An error seen once ci has reached 8 is reported through the final failure
                    // branch instead, with the same code 2.
                    if (ci < 8) {
                        // 如果执行次数未达到总次数
                        if(PubBean.getInstance().isError()){
                            ci=0;
                            handler.sendEmptyMessage(2);
                        }else{
                            mHandler.postDelayed(this, 5 * 1000);
                            ci++;
                        }
                    } else {
                        ci=0;
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        };
        mHandler.post(mRunnable);
    }
    /**
     * Shared by all codes; it runs on the Looper of the thread that created this instance.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<>();
            switch (msg.what) {
                case 1:
                    // Records Unity as the current video source, matching what the rewarded-zone
                    // ready callback writes.
                    DataTools.getInstance(myact).setInt("now_numIdVido", constant.numId_unity);
                    if (mBack != null) {
                        mBack.Suc();
                    }
                    map.put("eventType",9);map.put("eventMsg",constant.preloadingSuc);
                    break;
                case 2:
                    if (mBack != null) {
                        mBack.Fail("33");
                    }
                    map.put("eventType",8);
                    map.put("eventMsg",constant.preloadingFail);

                    break;
                case 3:
                    Debug.mPrintLog( "UnityInterstitial    视频播放结束，调用回调成功的方法");
                    map.put("eventType",3);
                    map.put("eventMsg",constant.playEnd);
                    map.put("placementId",PubBean.placementId);
                    // Clears the showing flag that code 18 sets, then tells the show caller and
                    // after it the global listener.
                    PublicBean.getInstance().setShowAd(false);
                    if (playBack != null) {
                        playBack.Suc();
                    }
                    //显示广告的接口回调
                    if (PubBean.getInstance().getmOnListenerVideo() != null){
                        PubBean.getInstance().getmOnListenerVideo().onPlaySuccess();
                    }
                    break;
                case 4:
                    Debug.mPrintLog( "UnityInterstitial    视频播放错误");
                    map.put("eventType",5);
                    map.put("eventMsg",constant.getLogeEventMsg(1, 5));
                    map.put("placementId",PubBean.placementId);
                    // A failed show also clears the showing flag.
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
                    PublicBean.getInstance().setShowAd(true);
                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlayStart();
                    }
                    break;
                // Other codes log only the common fields added below.
                default:
                    break;
            }
            // Added after the switch, these fields overwrite same-named values from a case, such
            // as placementId and sourceId.
            map.put("id", 0);
            map.put("numId", constant.numId_unity);
            map.put("sourceId", 1);
            map.put("eventTime" , ""+constant.getNowDate());
            map.put("gameState" , 0);
            map.put("placementId", PubBean.placementId);
            ArrayList<HashMap<String, Object>> logArr = new ArrayList();
            logArr.add(map);
            // Commits a one-element list, so each code sends one log event.
            NetMethead.getInstance(myact).logCommit(logArr);

        }
    };
}
