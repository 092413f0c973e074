/*
 * Starts an own video ad: takes one row from DBTool, stores back in PubBean for the video screen
 * to report to, and opens adFlyhiActivity with type 1, the row and the orientation.
 */
package yw.mz.game.b.views.videos.players;

import android.app.Activity;
import android.content.Intent;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.views.adFlyhiActivity;

/**
 * 自有视频广告的播放入口：打开视频页面，播放结果回到 back
 */
public class VidoManager {
	private static String TAG = "VidoManager   ";
	private static VidoManager instance;
	private static Activity mAct;

	public static VidoManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new VidoManager();
		}
		return instance;
	}

	public void showVideo(Init.IPlayBack back, int hs) {
		// When DBTool has no isUp row, back hears Init.NoData at once and no screen opens, so back
		// must not be null here.
		BeanData bd = DBTool.getInstance(mAct).getDateToBean(1, DBTool.isUp);
		if (bd == null) {
			Debug.mPrintLog(TAG + "数据库没有未播放的视频");
			back.Fail(Init.NoData);
			return;
		}
		// 播放结果由视频页面交给 back
		PubBean.getInstance().setVideoBack(back);
		Intent intent = new Intent(mAct, adFlyhiActivity.class);
		intent.putExtra(adFlyhiActivity.AD_TEPY_KEY, 1);
		intent.putExtra(adFlyhiActivity.BEAN_DATE_KEY, bd);
		intent.putExtra(adFlyhiActivity.AD_HENGSHU_KEY, hs);
		mAct.startActivity(intent);
	}
}
