/*
 * Preloads and shows interstitial ads, with readiness kept in PubBean flags shared with
 * CPActivtityManager. isShowAbleCP returns the ready flag and, when it is false, starts at most
 * one preload every 6 seconds from database rows of type 7. yjz succeeds at once if an adFlyhi
 * interstitial is already loaded. Otherwise it has CPWebViewManager load web views and reports the
 * result through Init.IPlayBack. show launches adFlyhiActivity only when the ready flag is set,
 * and otherwise reports failure to the host listener.
 */
package yw.mz.game.b.views.cp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.adFlyhiActivity;

public class CPManager {
    private static CPManager mCPMnager;
    private static Context mAct;
    String TAG = "CPManager   ";

    /**
     * The activity replaces the stored static context on every call. It is kept only as a Context.
     */
    public static CPManager getInstance(Activity mActs) {
        mAct = mActs;
        if (mCPMnager == null) {
            mCPMnager = new CPManager();
        }
        return mCPMnager;
    }

    /**
     * 数据加载预加载
     *
     * @param listData
     * @param back     预加载结果回调接口
     */
    public void yjz(List<BeanData> listData, Init.IPlayBack back) {
        // With an adFlyhi interstitial already loaded, web view loading is skipped entirely and
        // success is reported immediately.
        if (PubBean.getInstance().isShowAbleCPAdFlyhi()) {
            Debug.mPrintLog(TAG + "adFlyhi的插屏已经加载成功直接返回成功");
            if (back != null) {
                back.Suc();
            }
        } else {
            // The list is stored in PubBean before loading starts, whatever the outcome of the
            // load.
            PubBean.getInstance().setListDataCP(listData);
            CPWebViewManager manager = CPWebViewManager.getInstance(mAct);
            manager.yjzVebView(listData, new CPYjzWebView.BCresult() {
                @Override
                public void backResult() {
                    // The result is read from manager.isPOk once loading finishes. When back is
                    // null, a success only logs and now_numIdCP is not written.
                    if (manager.isPOk()) {
                        if (back != null) {
                            DataTools.getInstance(mAct).setInt("now_numIdCP", constant.numId_MZ);//正在使用的id
                            back.Suc();
                        } else {
                            Debug.mPrintLog(TAG + "预加载成功");
                        }
                    } else {
                        // When back is null, a failure has no effect beyond this log. Another
                        // preload can start on an isShowAbleCP call after the 6-second window.
                        Debug.mPrintLog(TAG + "插屏广告预加载失败 再次预加载");
                        if (back != null) {
                            back.Fail("advertising resource exception");
                        }
                    }
                }
            });
        }
    }

    /**
     * 判断是否能展示广告
     */
    public boolean isShowAbleCP(INoDataBack noDataBace) {
        if (!PubBean.getInstance().isShowAbleCP()) {
            // A preload is tried at most once every 6 seconds. The timestamp is saved before
            // loading, so failed attempts also count.
            if (System.currentTimeMillis() - DataTools.getInstance(mAct).getLong("YJZCPSHIJIANCUO", 0L) > 6 * 1000L) {
                DataTools.getInstance(mAct).setLong("YJZCPSHIJIANCUO", System.currentTimeMillis());
                // Rows are requested with type 7, the same value that show passes as the ad type
                // extra.
                List<BeanData> listData = DBTool.getInstance(mAct).getDateToBeanList(7, DBTool.isUp);
                if (listData != null && !listData.isEmpty()) {
                    // The preload finishes asynchronously, so this call still returns false and
                    // the caller has to ask again later.
                    yjz(listData, null);
                    //预加载
                } else {
                    Debug.mPrintLog(TAG + "判断是否可以展示广告时，发现数据库没有广告数据");
                    // This runs when the database has no interstitial rows, so noDataBace must be
                    // non-null in that case.
                    noDataBace.noDataBack();
                }
            } else {
                Debug.mPrintLog(TAG + "判断过于频繁。广告还在加载中。。。");
            }
        }
        // For example, with the flag false and the last attempt 2 seconds ago, only the log runs
        // and false is returned.
        return PubBean.getInstance().isShowAbleCP();
    }

    /**
     * 展示广告
     */
    public void show(int hs) {
        if (PubBean.getInstance().isShowAbleCP()) {
            Intent intent = new Intent(mAct, adFlyhiActivity.class);
            intent.putExtra(adFlyhiActivity.AD_HENGSHU_KEY, hs);
            intent.putExtra(adFlyhiActivity.AD_TEPY_KEY, 7);
            // FLAG_ACTIVITY_NEW_TASK allows the launch from any Context, which is the type mAct is
            // held as.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mAct.startActivity(intent);
        } else {
            if (PubBean.getInstance().getmOnListenerCP() != null) {
                PubBean.getInstance().getmOnListenerCP().onInterstitialShowFail("isShowAbleCP false");
            }
            Debug.mPrintLog(TAG + "广告还没有加载预成功");
        }
    }

    /**
     * Called only when a permitted check finds no interstitial rows in the database.
     */
    public interface INoDataBack {
        void noDataBack();
    }

}
