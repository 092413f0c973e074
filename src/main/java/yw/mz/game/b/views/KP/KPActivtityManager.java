/*
 * Drives the splash ad screen for the activity that hosts it. onCreate builds the page screen from
 * the type 6 preload, sets it as content and schedules its own close after PubBean's splash time.
 * onResume keeps the requested orientation, and touches go to the swipe handler. onDestroy cancels
 * the pending close, empties the pages and clears the ready flags, then tells the splash listener.
 */
package yw.mz.game.b.views.KP;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPgestureListener;

/**
 * 开屏广告的页面 in adFlyhiActivity (ad type 6), on the page screen of CPgestureListener: on the
 * background colour given to showKP, closed after its time (milliseconds).
 */
public class KPActivtityManager {
    private static KPActivtityManager mKPActivity;
    /**
     * Static and replaced on every getInstance call, so every method acts on the activity of the
     * most recent call.
     */
    private static Activity mAct;
    private int hengOrShu;
    private CPgestureListener cps;
    private CPWebViewManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String TAG = "KPActivtityManager   ";

    public static KPActivtityManager getInstance(Activity act) {
        mAct = act;
        if (mKPActivity == null) {
            mKPActivity = new KPActivtityManager();
        }
        return mKPActivity;
    }

    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            Debug.mPrintLog(TAG + "开屏时间到 关闭");
            cps.finishRemoeData();
        }
    };

    public void onCreate(int hs) {
        hengOrShu = hs;
        manager = CPWebViewManager.getInstance(mAct, 6);
        cps = CPgestureListener.getInstance(mAct, 6);
        View view = cps.show(manager.getListVebView());
        view.setBackgroundColor(PubBean.getInstance().getReIMG());
        mAct.setContentView(view);
        // The close runs on the main looper after PubBean's splash time in milliseconds. onDestroy
        // removes it, so a close scheduled for this showing does not fire after the screen is
        // gone.
        handler.postDelayed(close, PubBean.getInstance().getTimeKpK());
    }

    public void onResume() {
        CPgestureListener.setOrientation(mAct, hengOrShu);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return cps.onTouchEvent(event);
    }

    public void onDestroy() {
        handler.removeCallbacks(close);
        cps.remoeViewFillper();
        // Cleared so that KPManager.show waits for a new preload instead of reopening the screen
        // with the pages just removed.
        PubBean.getInstance().setShowAbleKP(false);
        manager.setOk(false);
        if (PubBean.getInstance().getmOnListenerKP() != null) {
            PubBean.getInstance().getmOnListenerKP().onInterstitialClosed();
        }
        Debug.mPrintLog(TAG + " onDestroy()");
    }
}
