/*
 * Builds a view for a banner the game places itself. It reads the stored style 3 ad row from the
 * database and has ChildView make the banner page for that row's page address. The page is then
 * wrapped in a new RelativeLayout with parameters ChildView derives from the screen width.
 */
package yw.mz.game.b.views.bannerNew;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.banners.BannerView;
import yw.mz.game.b.views.banners.ChildView;

/**
 * 游戏自己摆放的banner: 存着的banner广告(style 3)的页面, 由ChildView加载
 */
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

	public View getView(Init.IPlayBack back) {
		BeanData beanData = DBTool.getInstance(mAct).getDateToBean(3, DBTool.isUp);
		RelativeLayout box = new RelativeLayout(mAct);
		ChildView child = ChildView.getInstance(mAct, back, new BannerView(mAct), beanData.getVdPich5Url(), "",
				beanData);
		// ChildView may hand back a page that already sits in the previous banner's box, which is
		// why it is detached before being added here.
		View page = child.getView();
		if (page.getParent() != null) {
			//上一次的banner还没关闭, 页面移到新的banner里
			((ViewGroup) page.getParent()).removeView(page);
		}
		// The width passed is the screen's width in pixels (getScreen with 0).
		box.addView(page, child.getParams(constant.getScreen(mAct, 0)));
		return box;
	}
}
