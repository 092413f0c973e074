/*
 * Drives the full-screen page ad's screen, ad type 4. onCreate takes the pages that the type-4
 * CPWebViewManager preloaded and puts them on the screen that CPgestureListener builds. onResume
 * sets the orientation passed to onCreate again, and touches go to that screen. One shared
 * instance keeps the last activity given to getInstance, so getInstance must get the current
 * activity before onCreate.
 */
package yw.mz.game.b.views.qp;

import android.app.Activity;
import android.view.MotionEvent;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPgestureListener;

/**
 * 全屏广告的页面 in adFlyhiActivity (ad type 4), on the page screen of CPgestureListener.
 */
public class QPActivtityManager {
    private static QPActivtityManager mQPActivity;
    private static Activity mAct;
    private int hengOrShu;
    private CPgestureListener cps;
    private CPWebViewManager manager;
    private String TAG = "QPActivtityManager   ";

    public static QPActivtityManager getInstance(Activity act) {
        mAct = act;
        if (mQPActivity == null) {
            mQPActivity = new QPActivtityManager();
        }
        return mQPActivity;
    }

    public void onCreate(int hs) {
        hengOrShu = hs;
        manager = CPWebViewManager.getInstance(mAct, 4);
        cps = CPgestureListener.getInstance(mAct, 4);
        mAct.setContentView(cps.show(manager.getListVebView()));
    }

    public void onResume() {
        CPgestureListener.setOrientation(mAct, hengOrShu);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return cps.onTouchEvent(event);
    }

    /**
     * Clearing the show-able flag makes QPManager.show report a show failure until the next
     * preload succeeds, and only then is the game listener told the ad closed.
     */
    public void onDestroy() {
        cps.remoeViewFillper();
        PubBean.getInstance().setShowAbleQP(false);
        manager.setOk(false);
        if (PubBean.getInstance().getmOnListenerQP() != null) {
            PubBean.getInstance().getmOnListenerQP().onInterstitialClosed();
        }
        Debug.mPrintLog(TAG + " onDestroy()");
    }
}
