package yw.mz.game.b.views.KP;

import android.app.Activity;
import android.view.MotionEvent;

/** skeleton */
public class KPActivtityManager {
	private static KPActivtityManager instance;
	private static Activity mAct;

	public static KPActivtityManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new KPActivtityManager();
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
