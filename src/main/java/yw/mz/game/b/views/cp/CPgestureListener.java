package yw.mz.game.b.views.cp;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.List;

/** skeleton */
public class CPgestureListener {
	private static CPgestureListener instance;
	private static Activity mAct;

	public static CPgestureListener getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new CPgestureListener();
		}
		return instance;
	}

	public View show(List<WebView> webViews) {
		return new FrameLayout(mAct);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public void finishRemoeData() {
	}

	public void remoeViewFillper() {
	}
}
