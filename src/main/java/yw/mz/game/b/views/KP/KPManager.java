package yw.mz.game.b.views.KP;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.views.adFlyhiActivity;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPYjzWebView;

/**
 * 开屏广告 (ad type 6): the page preloaded by CPWebViewManager, shown by adFlyhiActivity as soon as
 * it is ready.
 */
public class KPManager {
    private static KPManager mKPManager;
    private static Activity mAct;
    private String TAG = "KPManager   ";
    /** a show asked before the page was ready */
    private boolean isWaiting;
    private int waitHs;

    public static KPManager getInstance(Activity act) {
        mAct = act;
        if (mKPManager == null) {
            mKPManager = new KPManager();
        }
        return mKPManager;
    }

    /**
     * 数据加载预加载; a show waiting for it follows at once
     */
    public void yjz(List<BeanData> listData) {
        final CPWebViewManager manager = CPWebViewManager.getInstance(mAct, 6);
        manager.yjzVebView(listData, new CPYjzWebView.BCresult() {
            @Override
            public void backResult() {
                PubBean.getInstance().setShowAbleKP(manager.isPOk());
                if (isWaiting) {
                    isWaiting = false;
                    if (manager.isPOk()) {
                        show(waitHs);
                    } else if (PubBean.getInstance().getmOnListenerKP() != null) {
                        PubBean.getInstance().getmOnListenerKP().onInterstitialShowFail("page load fail");
                    }
                }
            }
        });
    }

    /**
     * 展示广告, or as soon as the page is ready
     */
    public void show(int hs) {
        if (PubBean.getInstance().isShowAbleKP()) {
            Intent intent = new Intent(mAct, adFlyhiActivity.class);
            intent.putExtra(adFlyhiActivity.AD_HENGSHU_KEY, hs);
            intent.putExtra(adFlyhiActivity.AD_TEPY_KEY, 6);
            mAct.startActivity(intent);
        } else {
            Debug.mPrintLog(TAG + "开屏还没有加载好, 加载好后展示");
            isWaiting = true;
            waitHs = hs;
        }
    }
}
