package yw.mz.game.b.views.qp;

import android.app.Activity;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class QPManager {
	private static QPManager instance;
	private static Activity mAct;

	public static QPManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new QPManager();
		}
		return instance;
	}

	public void yjz(List<BeanData> listData, Init.IPlayBack back) {
	}

	public void show(int hs) {
	}
}
