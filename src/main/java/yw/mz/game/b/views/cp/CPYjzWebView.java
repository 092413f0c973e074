/*
 * Preloads one ad row's page in a transparent web view and reports once to the BCresult it was
 * built with. Loading starts in the constructor. A finished page counts as success unless an error
 * was seen first, and a main-thread timer marks the load failed after TIME_OUT; the isDone flag
 * lets the first of these win. CPWebViewManager counts the reports, and CPgestureListener later
 * shows only views whose isSuc is true, reading their row.
 */
package yw.mz.game.b.views.cp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;

/**
 * 预加载的广告页面: one ad row's page (vdPich5Url), loaded ahead of its show. It reports once to
 * its BCresult: when the page has finished loading, or when it failed or did not finish in time.
 */
@SuppressLint("ViewConstructor")
public class CPYjzWebView extends WebView {
    private static final String TAG = "CPYjzWebView   ";
    /** 加载超时 */
    private static final long TIME_OUT = 5000L;
    private final BeanData row;
    private final BCresult back;
    private boolean isSuc;
    private boolean isError;
    /**
     * Set by the first done call. Later calls return early, so back is told only once.
     */
    private boolean isDone;

    @SuppressLint("SetJavaScriptEnabled")
    public CPYjzWebView(Context context, BeanData row, BCresult back) {
        super(context);
        this.row = row;
        this.back = back;
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Debug.mPrintLog(TAG + "onReceivedError " + description);
                // Only marks the failure; the report still comes from onPageFinished or the
                // timeout, and both then give false.
                isError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                done(!isError);
            }
        });
        loadUrl(row.getVdPich5Url());
        // Posted every time. Example: a page finishing at 2 s reports true and the 5 s run is
        // ignored; a page still loading at 5 s reports false and its later finish is ignored.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                done(false);
            }
        }, TIME_OUT);
    }

    private void done(boolean suc) {
        if (isDone) {
            return;
        }
        isDone = true;
        isSuc = suc;
        Debug.mPrintLog(TAG + "id=" + row.getId() + " 页面加载结果=" + suc);
        back.backResult();
    }

    /** true once the page has loaded */
    public boolean isSuc() {
        return isSuc;
    }

    public BeanData getRow() {
        return row;
    }

    public interface BCresult {
        void backResult();
    }
}
