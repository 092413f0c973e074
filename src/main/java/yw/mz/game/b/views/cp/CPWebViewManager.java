package yw.mz.game.b.views.cp;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/**
 * 页面广告的预加载: one web view per ad row. One instance per ad type: 7 interstitial (CP), 4 full
 * screen (QP), 6 splash (KP), 0 the scene ads.
 */
public class CPWebViewManager {
    private static final String TAG = "CPWebViewManager   ";
    private static HashMap<Integer, CPWebViewManager> instances;
    private static Context mContext;
    private final int type;
    private List<WebView> listVebView = new ArrayList<WebView>();
    private boolean isOk;

    private CPWebViewManager(int type) {
        this.type = type;
    }

    /** the interstitial's (CP) */
    public static CPWebViewManager getInstance(Context context) {
        return getInstance(context, 7);
    }

    /** @param type 7 CP, 4 QP, 6 KP, 0 the scene ads */
    public static CPWebViewManager getInstance(Context context, int type) {
        mContext = context.getApplicationContext();
        if (instances == null) {
            instances = new HashMap<Integer, CPWebViewManager>();
        }
        if (!instances.containsKey(type)) {
            instances.put(type, new CPWebViewManager(type));
        }
        return instances.get(type);
    }

    /**
     * Loads each row's page and calls back once every page has loaded or timed out; isPOk() is
     * then true when at least one loaded. A preload started later replaces this one, which then
     * reports nothing.
     */
    public void yjzVebView(List<BeanData> list, final CPYjzWebView.BCresult back) {
        setLoading(true);
        for (WebView wv : listVebView) {
            constant.cleanWebView(wv, null);
        }
        isOk = false;
        final List<WebView> views = new ArrayList<WebView>();
        listVebView = views;
        final int[] left = {list.size()};
        for (BeanData row : list) {
            views.add(new CPYjzWebView(mContext, row, new CPYjzWebView.BCresult() {
                @Override
                public void backResult() {
                    if (--left[0] == 0 && views == listVebView) {
                        for (WebView wv : views) {
                            isOk |= ((CPYjzWebView) wv).isSuc();
                        }
                        Debug.mPrintLog(TAG + "type=" + type + " 预加载结束 isOk=" + isOk);
                        setLoading(false);
                        back.backResult();
                    }
                }
            }));
        }
    }

    /** the loading flags that Init reads */
    private void setLoading(boolean loading) {
        if (type == 7) {
            PubBean.getInstance().setYJZingCP(loading);
        } else if (type == 4) {
            PubBean.getInstance().setYJZingQP(loading);
        } else if (type == 6) {
            PubBean.getInstance().setYJZing(loading);
        }
    }

    public boolean isPOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    /** the web views of the latest preload; the page screen shows those that loaded */
    public List<WebView> getListVebView() {
        return listVebView;
    }
}
