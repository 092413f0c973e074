package yw.mz.game.b.xx.view;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPYjzWebView;
import yw.mz.game.b.xx.adFlyhiTActivity;
import yw.mz.game.b.xx.control.xxInit;
import yw.mz.game.b.xx.model.PublicBean;

/**
 * 场景广告: the pages preloaded by CPWebViewManager (its scene instance), shown in adFlyhiTActivity.
 */
public class Manager {
	private static Manager mManager;
	private static Context mContext;
	private String TAG = "Manager   ";

	public static Manager getInstance(Context context) {
		mContext = context;
		if (mManager == null) {
			mManager = new Manager();
		}
		return mManager;
	}

	/**
	 * 预加载网页
	 * @param type 广告类型 4, 6 or 7
	 */
	public void yjz(List<BeanData> listData, final xxInit.IPlayBack back, int type) {
		PublicBean.type = type;
		final CPWebViewManager manager = CPWebViewManager.getInstance(mContext, 0);
		manager.yjzVebView(listData, new CPYjzWebView.BCresult() {
			@Override
			public void backResult() {
				Debug.zPrintLog(TAG + "场景广告预加载结果=" + manager.isPOk());
				back.result(manager.isPOk());
			}
		});
	}

	/**
	 * 展示广告
	 * @param type 1 the video of beanData, 4, 6 or 7 the preloaded pages
	 */
	public void show(int hs, int type, BeanData beanData) {
		// A new scene ad: the flag the last screen's close left must not finish this one.
		PublicBean.isFinish = false;
		Intent intent = new Intent(mContext, adFlyhiTActivity.class);
		intent.putExtra(adFlyhiTActivity.AD_HENGSHU_KEY, hs);
		intent.putExtra(adFlyhiTActivity.AD_TEPY_KEY, type);
		intent.putExtra(adFlyhiTActivity.BEAN_DATE_KEY, beanData);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
