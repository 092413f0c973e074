package yw.mz.game.b.xx.view;

import android.app.Activity;
import android.view.MotionEvent;

/** skeleton */
public class ActivtityManager {
	private static ActivtityManager instance;
	private static Activity mAct;

	public static ActivtityManager getInstance(Activity act, int type) {
		mAct = act;
		if (instance == null) {
			instance = new ActivtityManager();
		}
		return instance;
	}

	public void onUserLeaveHint() {
	}

	public void onCreate(int hs) {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
