package yw.mz.game.b.xx.view;

import android.content.Context;

import java.util.List;

import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.xx.control.xxInit;

/** skeleton */
public class Manager {
	private static Manager instance;
	private static Context mContext;

	public static Manager getInstance(Context context) {
		mContext = context;
		if (instance == null) {
			instance = new Manager();
		}
		return instance;
	}

	public void yjz(List<BeanData> listData, xxInit.IPlayBack back, int type) {
	}

	public void show(int hs, int type, BeanData beanData) {
	}
}
