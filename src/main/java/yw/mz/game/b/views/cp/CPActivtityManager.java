/*
 * Runs the interstitial ad screen for a host Activity. getInstance stores the activity. onCreate
 * builds the whole screen from CPWebViewManager's web views wrapped by CPgestureListener. onResume
 * enforces the stored orientation. onDestroy removes the view, clears the shared show flags in
 * PubBean and may start a new preload. onCreate must run before onUserLeaveHint or onDestroy,
 * because those use cps and manager without null checks.
 */
package yw.mz.game.b.views.cp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

public class CPActivtityManager {
    private static CPActivtityManager mCPActivity;
    private static Activity mAct;
    private int hengOrShu;

    /**
     * Each call replaces the static activity even when the singleton already exists, so every
     * method acts on the most recently passed activity.
     */
    public static CPActivtityManager getInstance(Activity act) {
        mAct = act;
        if (mCPActivity == null) {
            mCPActivity = new CPActivtityManager();
        }
        return mCPActivity;
    }

    private CPgestureListener cps;
    private CPWebViewManager manager;

    private String TAG = "ActivtityManager   ";
    private List<BeanData> mAdbds;
    private NetMethead mNetMethead;

    public void onCreate(int hs) {
        Debug.mPrintLog(TAG + "  onCreate");
        hengOrShu = hs;
        manager = CPWebViewManager.getInstance(mAct);
        cps = CPgestureListener.getInstance(mAct);
        mNetMethead = NetMethead.getInstance(mAct);
        // The web views prepared by CPWebViewManager are handed to the gesture listener, and the
        // view it returns becomes the activity's entire content.
        mAct.setContentView(cps.show(manager.getListVebView()));
    }

    public void onUserLeaveHint() {
        cps.finishRemoeData();
        // Setting the close flag here is what later allows onDestroy to start a fresh preload.
        PubBean.getInstance().setClose(true);
        Debug.mPrintLog(TAG + "点击了home键呢");
    }

    public void onResume() {
        Debug.mPrintLog(TAG + "onResume  hs=" + hengOrShu);
        // 1 = landscape, anything else = portrait
        if (hengOrShu == 1) {
            if (mAct.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (mAct.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (cps != null) {
            return cps.onTouchEvent(event);
        } else {
            return mAct.onTouchEvent(event);
        }
    }

    /**
     * Both show flags are cleared first, so CPManager.isShowAbleCP reports false until a new
     * preload succeeds.
     */
    public void onDestroy() {
        cps.remoeViewFillper();
        PubBean.getInstance().setShowAbleCP(false);
        manager.setOk(false);
        PubBean.getInstance().setShowAbleCPAdFlyhi(false);
        /**activity消失的时候开始记录预加载插屏广告数据*/
        if (PubBean.getInstance().isClose()) {
            Init.getInstance(mAct).yjzAdFlyhiCP(new Init.IPlayBack() {
                @Override
                public void Suc() {
                    // Setting both flags on success lets the next show call open the ad directly
                    // without another preload.
                    PubBean.getInstance().setShowAbleCPAdFlyhi(true);

                    PubBean.getInstance().setShowAbleCP(true);
                    DataTools.getInstance(mAct).setInt("now_numIdCP", constant.numId_MZ);//正在使用的id
                    Debug.printLog(TAG + "自动预加载成功");
                }

                @Override
                public void Fail(String s) {
                    Debug.printLog(TAG + "自动预加载失败");
                }
            });
        }
        // The host listener is told the ad closed right after the preload request is made, not
        // after it finishes.
        if (PubBean.getInstance().getmOnListenerCP() != null) {
            PubBean.getInstance().getmOnListenerCP().onInterstitialClosed();
        }
        Debug.mPrintLog(TAG + " onDestroy()");
    }
}
