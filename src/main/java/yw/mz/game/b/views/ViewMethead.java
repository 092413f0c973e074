/*
 * A lazily created singleton that hands out the banner view. It looks up a stored ad record of
 * type 3 in the local database. If none exists it reports no fill through the callback; otherwise
 * it builds the view through BannerViews.
 */
package yw.mz.game.b.views;

import android.app.Activity;
import android.view.View;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.bannerNew.BannerViews;

public class ViewMethead {
    private static String TAG = "ViewMethead  ";
    private Activity mAct;
    private static ViewMethead instance;
    private DBTool dbTool;



    private ViewMethead(Activity mContext) {
        this.mAct = mContext;
        dbTool = DBTool.getInstance(mAct);
    }

    /**
     * 得到当前管理类
     */
    public static ViewMethead getInstance(Activity mContext) {
        // Created without locking. Only the Activity from the first call is kept, and arguments on
        // later calls are ignored.
        if (instance == null) {
            instance = new ViewMethead(mContext);
        }
        return instance;
    }

    /**
     * 得到bannar的view
     */
    public View showBanner(final Init.IPlayBack showBack) {
        BeanData beanData = dbTool.getDateToBean(3, DBTool.isUp);
        View view = null;
        // With no stored record, Fail is called and null is returned, so callers must handle a
        // null view.
        if (beanData == null) {
            //无广告填充
            showBack.Fail(constant.no_ad_fill);
        } else {
            BannerViews bannerViews = BannerViews.getInstance(mAct);
            view = bannerViews.getView(showBack);
        }
        return view;
    }


}
