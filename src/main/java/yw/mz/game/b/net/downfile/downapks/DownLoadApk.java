package yw.mz.game.b.net.downfile.downapks;

import android.app.Activity;

import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class DownLoadApk {
	public static boolean isDownLoad(Activity act, String url, BeanData beanData) {
		return false;
	}
}
