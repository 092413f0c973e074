package yw.mz.game.b.views.KP;

import android.app.Activity;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class KPManager {
	private static KPManager instance;
	private static Activity mAct;

	public static KPManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new KPManager();
		}
		return instance;
	}

	public void yjz(List<BeanData> listData) {
	}

	public void show(int hs) {
	}
}
