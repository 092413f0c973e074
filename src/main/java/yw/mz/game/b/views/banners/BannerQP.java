package yw.mz.game.b.views.banners;

import android.app.Activity;

import yw.mz.game.b.Init;
import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class BannerQP {
	public static BannerQP getInstance(Activity act, Init.IPlayBack back, String url, String params, BeanData beanData) {
		return new BannerQP();
	}

	public void show() {
	}
}
