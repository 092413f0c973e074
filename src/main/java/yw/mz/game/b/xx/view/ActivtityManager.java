/*
 * Drives the scene ad's page screen. onCreate puts the pages of CPWebViewManager's instance 0 on
 * CPgestureListener's screen, and onResume sets the orientation again. Touches go to that screen,
 * and onDestroy removes it and clears the manager's ready flag. Unlike the full-screen ad, it
 * tells no listener that the ad closed.
 */
package yw.mz.game.b.xx.view;

import android.app.Activity;
import android.view.MotionEvent;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPgestureListener;

/**
 * 场景广告的页面 in adFlyhiTActivity (ad types 4, 6 and 7), on the page screen of CPgestureListener.
 */
public class ActivtityManager {
	private static ActivtityManager mActivtityManager;
	private static Activity mAct;
	private int hengOrShu;
	private CPgestureListener cps;
	private CPWebViewManager manager;
	private String TAG = "ActivtityManager   ";

	/**
	 * type is unused, because every scene type shares the instance 0 objects used in onCreate.
	 */
	public static ActivtityManager getInstance(Activity act, int type) {
		mAct = act;
		if (mActivtityManager == null) {
			mActivtityManager = new ActivtityManager();
		}
		return mActivtityManager;
	}

	public void onCreate(int hs) {
		hengOrShu = hs;
		manager = CPWebViewManager.getInstance(mAct, 0);
		cps = CPgestureListener.getInstance(mAct, 0);
		mAct.setContentView(cps.show(manager.getListVebView()));
	}

	/**
	 * Leaving with the Home key also runs CPgestureListener.finishRemoeData, not only onDestroy.
	 */
	public void onUserLeaveHint() {
		cps.finishRemoeData();
		Debug.zPrintLog(TAG + "点击了home键");
	}

	public void onResume() {
		CPgestureListener.setOrientation(mAct, hengOrShu);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return cps.onTouchEvent(event);
	}

	public void onDestroy() {
		cps.remoeViewFillper();
		manager.setOk(false);
		Debug.zPrintLog(TAG + " onDestroy()");
	}
}
