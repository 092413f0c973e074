/*
 * Preloads and shows the full-screen page ad, type 4. yjz hands the ad list to the type-4
 * CPWebViewManager; when the manager calls back, yjz marks the ad show-able in PubBean and reports
 * to back. show then opens adFlyhiActivity with type 4 and the orientation, or reports a show
 * failure to the game listener when no preload has succeeded. The show-able flag is shared with
 * QPActivtityManager, which clears it on destroy, so after a screen closes a new preload is needed
 * before the next show.
 */
package yw.mz.game.b.views.qp;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.adFlyhiActivity;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPYjzWebView;

/**
 * 全屏广告 (ad type 4): the pages preloaded by CPWebViewManager, shown by adFlyhiActivity.
 */
public class QPManager {
    private static QPManager mQPManager;
    private static Activity mAct;
    private String TAG = "QPManager   ";

    public static QPManager getInstance(Activity act) {
        mAct = act;
        if (mQPManager == null) {
            mQPManager = new QPManager();
        }
        return mQPManager;
    }

    /**
     * 数据加载预加载
     *
     * @param back 预加载结果回调接口
     */
    public void yjz(List<BeanData> listData, final Init.IPlayBack back) {
        final CPWebViewManager manager = CPWebViewManager.getInstance(mAct, 4);
        manager.yjzVebView(listData, new CPYjzWebView.BCresult() {
            @Override
            public void backResult() {
                // The callback carries no result, so success is read from the manager's own flag
                // and both outcomes go through this one method.
                if (manager.isPOk()) {
                    // Records constant.numId_MZ under now_numIdQP only on success.
                    DataTools.getInstance(mAct).setInt("now_numIdQP", constant.numId_MZ);//正在使用的id
                    PubBean.getInstance().setShowAbleQP(true);
                    if (back != null) {
                        back.Suc();
                    }
                } else {
                    Debug.mPrintLog(TAG + "全屏广告预加载失败");
                    if (back != null) {
                        back.Fail("advertising resource exception");
                    }
                }
            }
        });
    }

    /**
     * 展示广告
     */
    public void show(int hs) {
        if (PubBean.getInstance().isShowAbleQP()) {
            Intent intent = new Intent(mAct, adFlyhiActivity.class);
            intent.putExtra(adFlyhiActivity.AD_HENGSHU_KEY, hs);
            intent.putExtra(adFlyhiActivity.AD_TEPY_KEY, 4);
            mAct.startActivity(intent);
        } else {
            if (PubBean.getInstance().getmOnListenerQP() != null) {
                PubBean.getInstance().getmOnListenerQP().onInterstitialShowFail("isShowAbleQP false");
            }
            Debug.mPrintLog(TAG + "广告还没有加载预成功");
        }
    }
}
