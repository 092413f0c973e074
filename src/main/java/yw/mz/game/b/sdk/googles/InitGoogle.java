/*
 * Wraps Google Mobile Ads rewarded video and interstitial ads. Each SDK listener callback becomes
 * a numbered message on one Handler. For each message the handler notifies the caller's callbacks
 * and the listeners held in PubBean, then sends a one-entry event map through
 * NetMethead.logCommit. init must run before playVideo, and yjzQP must run before showQP, because
 * those methods create the ad objects. After init requests a rewarded ad, a polling Runnable
 * checks readiness every two seconds and reports either preload success or preload failure.
 */
package yw.mz.game.b.sdk.googles;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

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
 * One shared instance per process. The Activity and the app and campaign ids are static, so later
 * calls replace them for every user of the instance.
 */
public class InitGoogle {
    private static final String TAG = "InitGoogle  ";
    private static Activity mAct;
    private static InitGoogle instance;
    private Init.IPlayBack playBack;
    private Init.IPlayBack hcBack;
    private static String mAppKey;
    private RewardedVideoAd mAd;
    /**
     * Guarded by mLock. It is set true just before loadAd and cleared in both the loaded and
     * failed callbacks, so a repeated init while a request is in flight issues no second load.
     */
    private boolean mIsRewardedVideoLoading;
    /**
     * playVideo clears this before show, and onRewarded sets it. onRewardedVideoAdClosed reads it
     * to choose message 3 (finished) or 4 (failed).
     */
    boolean isRewarded;
    private static String mCamp_id;
    private final Object mLock = new Object();

    /**
     * Retry counter for the isCanPlay polling loop. It is reset to 0 when polling ends, either on
     * success or after the last retry.
     */
    private int ci = 0;

    /**
     * Replaces mAct on every call, even when the instance already exists. Later ad calls use the
     * Activity passed most recently, and the instance itself is created only once.
     */
    public static InitGoogle getInstance(Activity context) {
        mAct = context;
        if (instance == null)
            instance = new InitGoogle();
        return instance;
    }

    public void init(final Init.IPlayBack back, final String appId, final String camp_id) {
        Debug.mPrintLog(TAG + " App_ID=" + appId + "   camp_id=" + camp_id);
        // hcBack receives the preload result from messages 1 and 2 once polling finishes.
        this.hcBack = back;
        mAppKey = appId;
        mCamp_id = camp_id;
        MobileAds.initialize(mAct, appId);
        mAd = MobileAds.getRewardedVideoAdInstance(mAct);
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            public void onRewarded(RewardItem reward) {
                Debug.mPrintLog(TAG + " onRewarded");
                isRewarded = true;

            }

            public void onRewardedVideoAdLeftApplication() {
                Debug.mPrintLog(TAG + " onRewardedVideoAdLeftApplication");
            }

            public void onRewardedVideoAdClosed() {
                Debug.mPrintLog(TAG + " onRewardedVideoAdClosed");
                // A close without a prior onRewarded callback counts as a play failure, so the
                // caller's Fail runs.
                if (isRewarded) {
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }

            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                synchronized (mLock) {
                    mIsRewardedVideoLoading = false;
                }
                Debug.mPrintLog(TAG + " onRewardedVideoAdFailedToLoad  errorCode=" + errorCode);
            }

            public void onRewardedVideoAdLoaded() {
                synchronized (mLock) {
                    mIsRewardedVideoLoading = false;
                }
                Debug.mPrintLog(TAG + " onRewardedVideoAdLoaded");
            }

            public void onRewardedVideoAdOpened() {
                Debug.mPrintLog(TAG + " onRewardedVideoAdOpened");
            }

            public void onRewardedVideoStarted() {
                handler.sendEmptyMessage(18);
                Debug.mPrintLog(TAG + " onRewardedVideoStarted");
            }
        });
        // The PubBean flag makes the first init in the process request an ad unconditionally.
        // Later inits request one only when no ad is already loaded. In both paths the mLock check
        // prevents overlapping requests.
        if (!PubBean.getInstance().getGooleans()) {
            PubBean.getInstance().setGooleans(true);
            synchronized (mLock) {
                if (!mIsRewardedVideoLoading) {
                    mIsRewardedVideoLoading = true;
                    Bundle extras = new Bundle();
                    // This extra reaches the AdMob adapter through the network extras bundle. The
                    // same request is built in both branches.
                    extras.putBoolean("_noRefresh", true);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    mAd.loadAd(camp_id, adRequest);
                }
            }
        } else {
            if (!mAd.isLoaded()) {
                synchronized (mLock) {
                    if (!mIsRewardedVideoLoading) {
                        mIsRewardedVideoLoading = true;
                        Bundle extras = new Bundle();
                        extras.putBoolean("_noRefresh", true);
                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        mAd.loadAd(camp_id, adRequest);
                    }
                }
            }
        }
        // Polling starts whether or not a load was issued above. An ad that is already loaded
        // therefore yields message 1 on the first check.
        isCanPlay();
    }


    /**
     * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
     * one. Trace: the first check runs at once; with ci from 0 to 9 and no ad loaded, it reposts
     * itself 2000 ms later and increments ci. The check that sees ci=10 sends message 2. That
     * makes 11 checks over about 20 seconds.
     */
    private void isCanPlay() {
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAd.isLoaded()) {
                    ci = 0;
                    handler.sendEmptyMessage(1);
                    Debug.mPrintLog(TAG + "预加载成功了");
                } else {
                    Debug.mPrintLog(TAG + " 等待google返回结果ci=" + ci);
                    if (ci < 10) {
                        // Inside the anonymous Runnable, "this" is the Runnable itself, so this
                        // line reschedules the same check.
                        mHandler.postDelayed(this, 2000);
                        ci++;
                    } else {
                        ci = 0;
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        };
        mHandler.post(mRunnable);
    }

    /**
     * bufferBack is stored first because the result arrives later through message 3 or 4 from the
     * listener. If mAd is null (init never ran) or no ad is loaded, message 4 reports the failure
     * immediately.
     */
    public void playVideo(Init.IPlayBack bufferBack) {
        this.playBack = bufferBack;
        if (mAd != null) {
            if (mAd.isLoaded()) {
                // Cleared before every show so that a reward from a previous playback cannot mark
                // this one as finished.
                isRewarded = false;
                mAd.show();
            } else {
                handler.sendEmptyMessage(4);
            }
        } else {
            handler.sendEmptyMessage(4);
        }
    }


    InterstitialAd interstitial;
    String mUnityID;
    int numIDS;
    /**
     * Set by showQP and called from onAdClosed, so showQP must precede the close of an
     * interstitial.
     */
    Init.IPlayBack showBack;

    /**
     * Creates a new InterstitialAd on each call, which replaces the previous one. back hears only
     * the load outcome: Suc on load, Fail on failure.
     */
    public void yjzQP(final Init.IPlayBack back, String appKey, String unityID, final int numID) {
        this.numIDS = numID;
        Debug.mPrintLog(TAG + "unitId=" + unityID);
        this.mUnityID = unityID;
        interstitial = new InterstitialAd(mAct);
        interstitial.setAdUnitId(mUnityID);
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads with the same request as soon as the ad closes, so a later showQP has an
                // ad ready without another yjzQP call.
                interstitial.loadAd(adRequest);
                handler.sendEmptyMessage(8);
                PubBean.getInstance().setShowAbleQP(false);
                showBack.Suc();
                Debug.mPrintLog(TAG + "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (back != null) {
                    back.Fail("advertising resource exception");
                }
                Debug.mPrintLog(TAG + "onAdFailedToLoad=" + errorCode);
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onAdLeftApplication() {
                Debug.mPrintLog(TAG + "onAdLeftApplication");
                handler.sendEmptyMessage(7);
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Records the Google numId under "now_numIdQP" once an interstitial is ready.
                DataTools.getInstance(mAct).setInt("now_numIdQP", constant.numId_google);
                Debug.mPrintLog(TAG + "onAdLoaded");
                if (back != null) {
                    back.Suc();
                }
            }

            @Override
            public void onAdOpened() {
                Debug.mPrintLog(TAG + "onAdOpened");
                handler.sendEmptyMessage(6);
            }
        });
        interstitial.loadAd(adRequest);
    }

    public void showQP(final Init.IPlayBack back, int hs) {
        showBack = back;
        // Requires yjzQP to have created interstitial.
        interstitial.show();
    }

    /**
     * Created in the field initializer, so it binds to the Looper of the thread that first calls
     * getInstance. Rewarded messages (1–4, 18) log sourceId 1, and interstitial messages (5–8) log
     * sourceId 4.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<>();
            // An unmatched message still reaches the common fields below, so it is logged with
            // only those fields.
            switch (msg.what) {
                case 1:
                    // Records the Google numId under "now_numIdVido" when the rewarded preload
                    // succeeds.
                    DataTools.getInstance(mAct).setInt("now_numIdVido", constant.numId_google);
                    map.put("eventType", 9);
                    map.put("eventMsg", constant.preloadingSuc);
                    map.put("sourceId", 1);
                    //预加载 回调
                    if (hcBack != null) {
                        hcBack.Suc();
                    }
                    break;
                case 2:
                    map.put("eventType", 8);
                    map.put("eventMsg", constant.preloadingFail);
                    map.put("sourceId", 1);
                    if (hcBack != null) {
                        // hcBack receives this fixed string when polling gives up.
                        hcBack.Fail("33");
                    }
                    break;
                case 3:
                    //播放结束
                    Debug.mPrintLog(TAG + "  视频播放结束，调用回调成功的方法");
                    map.put("eventType", 3);
                    map.put("eventMsg", constant.playEnd);
                    map.put("sourceId", 1);
                    map.put("placementId", PubBean.placementId);
                    // The show-ad flag is cleared on finish, failure and interstitial close, and
                    // set on open (6) and start (18).
                    PublicBean.getInstance().setShowAd(false);
                    if (playBack != null) {
                        playBack.Suc();
                    }
                    // Both the play-level callback and the global video listener hear the outcome.
                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlaySuccess();
                    }
                    break;
                case 4:
                    Debug.mPrintLog(TAG + "  视频播放错误");
                    map.put("eventType", 5);
                    map.put("eventMsg", constant.getLogeEventMsg(1, 5));
                    map.put("sourceId", 1);
                    map.put("placementId", PubBean.placementId);
                    PublicBean.getInstance().setShowAd(false);
                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlayFail("video play fail google");
                    }
                    if (playBack != null) {
                        playBack.Fail("PlayFail");
                    }
                    break;

                case 5:
                    // An interstitial load failure is logged here. The caller's back.Fail already
                    // ran in onAdFailedToLoad.
                    Debug.mPrintLog(TAG + "  第三方预加载失败");
                    map.put("eventType", 5);
                    map.put("eventMsg", constant.showQpFail);
                    map.put("sourceId", 4);
                    map.put("placementId", PubBean.placementId);
                    break;
                case 6:
                    Debug.mPrintLog(TAG + "  第三方全屏展示成功");
                    map.put("eventType", 10);
                    map.put("eventMsg", constant.showQpsuc);
                    map.put("sourceId", 4);
                    map.put("placementId", PubBean.placementId);
                    PublicBean.getInstance().setShowAd(true);
                    break;
                case 7:
                    Debug.mPrintLog(TAG + "  第三方全屏开始下载");
                    map.put("eventType", 6);
                    map.put("eventMsg", constant.beginDownloading);
                    map.put("placementId", PubBean.placementId);
                    map.put("sourceId", 4);
                    break;


                case 8:
                    Debug.mPrintLog(TAG + "  第三方全屏广闭");
                    map.put("eventType", 7);
                    map.put("eventMsg", constant.qpCancel);
                    map.put("sourceId", 4);
                    map.put("placementId", PubBean.placementId);
                    PublicBean.getInstance().setShowAd(false);
                    // The global interstitial listener is notified here. showBack.Suc is called
                    // separately, directly from onAdClosed.
                    if (PubBean.getInstance().getmOnListenerQP() != null) {
                        PubBean.getInstance().getmOnListenerQP().onInterstitialClosed();
                    }
                    break;
                case 18:
                    map.put("eventType", 2);
                    map.put("eventMsg", constant.beginPlayVidos);
                    map.put("sourceId", 1);
                    map.put("placementId", PubBean.placementId);
                    PublicBean.getInstance().setShowAd(true);
                    //回调广告开始播放
                    if (PubBean.getInstance().getmOnListenerVideo() != null) {
                        PubBean.getInstance().getmOnListenerVideo().onPlayStart();
                    }
                    break;
            }
            // Common fields are appended to every event. placementId is written again, so cases 1
            // and 2, which did not set it, still carry it.
            map.put("id", 0);
            map.put("numId", constant.numId_google);
            map.put("eventTime", "" + constant.getNowDate());
            map.put("gameState", 0);
            map.put("placementId", PubBean.placementId);
            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            list.add(map);
            // Each message commits a one-element list, so every event is sent on its own.
            NetMethead.getInstance(mAct).logCommit(list);
        }
    };


    /**
     * Forwards Activity lifecycle to the rewarded ad. It does nothing before init has created mAd.
     */
    public void onPause() {
        if (mAd != null) {
            mAd.pause(mAct);
        }
    }


    /**
     * Mirrors onPause and uses the current mAct, which may have been replaced by a later
     * getInstance call.
     */
    public void onResume() {
        if (mAd != null) {
            mAd.resume(mAct);
        }
    }
}
