package yw.mz.game.b.views.bannerNew;

import android.app.Activity;
import android.view.View;

/** skeleton */
public class BannerViews {
	private static BannerViews instance;
	private static Activity mAct;

	public static BannerViews getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new BannerViews();
		}
		return instance;
	}

	public View getView() {
		return null;
	}
}
