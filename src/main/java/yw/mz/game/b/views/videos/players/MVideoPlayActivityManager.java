package yw.mz.game.b.views.videos.players;

import android.app.Activity;

import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class MVideoPlayActivityManager {
	private static MVideoPlayActivityManager instance;
	private static Activity mAct;

	public static MVideoPlayActivityManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new MVideoPlayActivityManager();
		}
		return instance;
	}

	public void onCreate(BeanData beanData, int hs) {
	}

	public void onResume() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}
}
