package yw.mz.game.b.views.vidoqp;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class VideoQPView {
	private static VideoQPView instance;

	public static VideoQPView getInstance(Activity act) {
		if (instance == null) {
			instance = new VideoQPView();
		}
		return instance;
	}

	public boolean isSuc() {
		return false;
	}

	public void setPOk(boolean ok) {
	}

	public void setClick(VideoQp dialog, BeanData beanData) {
	}

	public View getViews() {
		return null;
	}

	public RelativeLayout.LayoutParams getParams() {
		return null;
	}

	public interface BCresult {
		void backResultss(boolean flag, boolean isNetFail);
	}
}
