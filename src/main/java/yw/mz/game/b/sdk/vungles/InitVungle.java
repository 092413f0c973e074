/*
 * Drives one Vungle video placement from SDK start-up, through polling for a preloaded video, to
 * playback, and turns each outcome into a callback and an uploaded log record. init starts the SDK
 * only while PubBean's first-init flag is unset, then on every call polls isAdPlayable, and playAd
 * shows the ad if one is ready. SDK listener events and polling results are passed as integer
 * codes to the handler. The handler updates the show flag in PublicBean, calls the init or play
 * callback, and uploads a one-entry log list through NetMethead. init must run before playAd,
 * because playAd reads the placement id that init stores.
 */
package yw.mz.game.b.sdk.vungles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.HashMap;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.xx.model.PublicBean;

/**
 * Singleton that wraps the Vungle SDK for one video placement. SDK callbacks and polling results
 * are sent to `handler` as message codes: 1 preload success, 2 preload failure, 3 play end, 4 not
 * playable or not viewed to the end, 18 play start.
 */
public class InitVungle {

    private static InitVungle adBean;
    /**
     * Replaced on every getInstance call, so vunglePub.init, DataTools and NetMethead all use
     * whichever activity was passed last.
     */
    private static Activity mAct;
    private static final String TAG = "InitVungle  ";
    final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Set by init and read by both the polling check and playAd.
     */
    private String placementId;
    /**
     * Callback from the latest playAd; the handler reports codes 3 and 4 to it.
     */
    private Init.IPlayBack playBack;
    /**
     * Callback from the latest init; the handler reports codes 1 and 2 to it, with failure passed
     * as the string "33".
     */
    Init.IPlayBack hcBack;
    private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener() {

        // A successful view sends code 3 (play end), a closed or skipped one code 4 (play failure);
        // the callbacks run on the thread that owns `handler`, whichever thread the SDK calls from.
        @Override
        public void onAdEnd(@NonNull String placementReferenceId, boolean wasSuccessFulView, boolean wasCallToActionClicked) {
            //一个广告的显示完全结束、广告关闭的时候调用

            handler.sendEmptyMessage(wasSuccessFulView ? 3 : 4);

            Debug.mPrintLog(
                    "onAdEnd: " + placementReferenceId
                            + " ,wasSuccessfulView: "
                            + wasSuccessFulView
                            + " ,wasCallToActionClicked: "
                            + wasCallToActionClicked);
        }

        @Override
        public void onAdStart(@NonNull String placementReferenceId) {
            //广告开始播放时调用
            Debug.mPrintLog(TAG + "onAdStart: " + placementReferenceId);

            handler.sendEmptyMessage(18);
        }


        @Override
        public void onUnableToPlayAd(@NonNull String placementReferenceId, String reason) {
            Debug.mPrintLog(TAG + "onUnableToPlayAd: "
                    + placementReferenceId + " ,reason: " + reason);
            handler.sendEmptyMessage(4);
        }

        @Override
        public void onAdAvailabilityUpdate(@NonNull String placementReferenceId, boolean isAdAvailable) {
            Debug.mPrintLog(TAG + "onAdAvailabilityUpdate: "
                    + placementReferenceId + " isAdAvailable: " + isAdAvailable);
        }
    };

    public static InitVungle getInstance(Activity act) {
        mAct = act;
        if (adBean == null) {
            adBean = new InitVungle();
        }
        return adBean;
    }

    /**
     * The SDK is initialised, for this one placement only, while the first-init flag is unset, but
     * polling restarts on every call. A repeat init therefore re-checks availability for the new
     * placement id without re-initialising the SDK. The listener is attached only in onSuccess, so
     * after a failed init no SDK events arrive, while polling still ends in code 1 or 2.
     */
    public void init(String app_id, String placementIDVido, Init.IPlayBack back) {
        placementId = placementIDVido;
        hcBack = back;
        if (!PubBean.getInstance().isVungleIsFirstInit()) {
            PubBean.getInstance().setVungleIsFirstInit(true);


            vunglePub.init(mAct, app_id, new String[]{placementIDVido}, new VungleInitListener() {
                @Override
                public void onSuccess() {
                    // Initialization has succeeded and the SDK is ready
                    vunglePub.clearAndSetEventListeners(vungleDefaultListener);

                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Initialization has failed
                }
            });
        }

        isCanPlay();

    }


    /**
     * One counter per instance, so polls started by overlapping init calls advance the same count.
     */
    private int ci = 0;

    /**
     * The first check runs after 5 s, and the check reschedules itself every 5 s while ci < 6.
     * Starting from ci = 0, that gives 7 checks, with code 2 sent at about 35 s if none finds a
     * playable ad. A playable ad sends code 1 and stops the polling. Either end sets ci back to 0
     * for the next init.
     */
    private void isCanPlay() {
        // Bound to the calling thread's Looper, so init has to be called on a thread that has one;
        // the Android Handler constructor throws otherwise.
        Handler mHandler = new Handler();//创建Handler对象

        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (vunglePub.isAdPlayable(placementId)) {
                    Debug.mPrintLog(TAG + " 有已经缓冲好的视频可以播放");
                    handler.sendEmptyMessage(1);
                    ci = 0;
                } else {
                    Debug.mPrintLog(TAG + " 没有缓冲好视频ci=" + ci);
                    if (ci < 6) {
                        mHandler.postDelayed(this, 5000);
                        ci++;
                    } else {
                        ci = 0;
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        };
        mHandler.postDelayed(mRunnable, 5000);
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message ends in one uploaded log record, unknown codes included.
            HashMap<String, Object> map = new HashMap<String, Object>();

            switch (msg.what) {
                case 1:

                    // Records Vungle as the source that holds a preloaded video, under the key
                    // now_numIdVido.
                    DataTools.getInstance(mAct).setInt("now_numIdVido", constant.numId_Vungle);

                    map.put("eventType", 9);
                    map.put("eventMsg", constant.preloadingSuc);

                    if (hcBack != null) {
                        hcBack.Suc();
                    }

                    break;

                case 2:
                    map.put("eventType", 8);
                    map.put("eventMsg", constant.preloadingFail);

                    if (hcBack != null) {
                        hcBack.Fail("33");
                    }
                    break;
                case 3:
                    Debug.mPrintLog(TAG + "  视频播放结束，调用回调成功的方法");
                    map.put("eventType", 3);
                    map.put("eventMsg", constant.playEnd);


                    map.put("placementId", PubBean.placementId);
                    // The show flag is set true at start (code 18) and false at end or failure
                    // (codes 3 and 4).
                    PublicBean.getInstance().setShowAd(false);
                    if (playBack != null) {
                        playBack.Suc();
                    }
                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlaySuccess();
                    }
                    break;
                case 4:
                    Debug.mPrintLog(TAG + "  视频播放错误");
                    map.put("eventType", 5);
                    map.put("eventMsg", constant.getLogeEventMsg(1, 5));
                    map.put("placementId", PubBean.placementId);
                    PublicBean.getInstance().setShowAd(false);

                    if (playBack != null) {
                        playBack.Fail("PlayFail");
                    }

                    break;
                case 18:
                    map.put("eventType", 2);
                    map.put("eventMsg", constant.beginPlayVidos);
                    map.put("sourceId", 1);
                    map.put("placementId", PubBean.placementId);
                    PublicBean.getInstance().setShowAd(true);

                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlayStart();
                    }


                    break;
                default:
                    break;
            }
            // These shared fields are put last and overwrite any same key set in a case, so
            // sourceId is 1 and placementId is PubBean.placementId in every record. The default
            // case still uploads, with no eventType. Codes 2, 3, 5 and 8 match those
            // LogCommitUtiles uses for start, end, failure and preload failure.
            map.put("id", 0);
            map.put("numId", constant.numId_Vungle);
            map.put("sourceId", 1);
            map.put("eventTime", constant.getNowDate() + "");
            map.put("gameState", 0);
            map.put("placementId", PubBean.placementId);
            ArrayList<HashMap<String, Object>> listLog = new ArrayList<HashMap<String, Object>>();
            listLog.add(map);
            NetMethead.getInstance(mAct).logCommit(listLog);
        }
    };

    /**
     * playBack is stored before the check so that the not-playable path, code 4, reaches this
     * callback. When the ad plays, only the listener's start and end events report back.
     */
    public void playAd(Init.IPlayBack playBack) {
        this.playBack = playBack;
        if (vunglePub.isAdPlayable(placementId)) {
            Debug.mPrintLog(TAG + " 视频播放开始");

            vunglePub.playAd(placementId, null);


        } else {
            handler.sendEmptyMessage(4);
            Debug.mPrintLog(TAG + " 视频播放错误");
        }
    }

    public void onPause() {
        // 暂停缓存队列
        vunglePub.onPause();
    }

    public void onResume() {
        // 恢复缓存队列
        vunglePub.onResume();
    }

    /**
     * Removes only the listener. The first-init flag in PubBean stays set, so a later init skips
     * vunglePub.init and the listener registration that goes with it.
     */
    public void onDestroy() {
        vunglePub.removeEventListeners(vungleDefaultListener);
    }
}
