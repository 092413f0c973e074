package yw.mz.game.b.views.qp;

import android.app.Activity;
import android.view.MotionEvent;

/** skeleton */
public class QPActivtityManager {
	private static QPActivtityManager instance;
	private static Activity mAct;

	public static QPActivtityManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new QPActivtityManager();
		}
		return instance;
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
