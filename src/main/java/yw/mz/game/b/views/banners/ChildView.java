/*
 * Builds and drives the WebView shown inside the banner. getInstance stores the caller's activity,
 * callback, URL, POST body and ad record in static fields. getView then configures the WebView,
 * POSTs the body to the URL and starts a five-second timer, and getParams sizes the view. A load
 * progress of 90 or more marks success and calls Suc once per load; if the timer fires before
 * that, the banner is dismissed. Clicked links are intercepted: the close scheme or an APK link
 * dismisses the banner, and any other link dismisses it and opens the target in BannerQP.
 */
package yw.mz.game.b.views.banners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.downfile.downapks.DownLoadApk;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.constant;

public class ChildView {
    private static String TAG = "ChildView   ";
    private static Activity mAct;
    private static ChildView mChildView;
    private RelativeLayout.LayoutParams params;
    private WebView wv;
    private boolean isSuc;
    private static BannerView mzBanner;
    private static Init.IPlayBack mPlayBack;
    private static BeanData mzBeanData;
    private static String mUrl, parmes;
    private static boolean isStartTimer = false;

    /**
     * @param url      页面的真实路径地址
     * @param postParams post传的参数
     */
    public static ChildView getInstance(Activity mActivity, Init.IPlayBack playBack,
                                        BannerView bannerView, String url, String postParams, BeanData beanData) {
        // The static fields are overwritten on every call, so the one shared instance always works
        // with the latest arguments.
        parmes = postParams;
        mUrl = url;
        mAct = mActivity;
        mzBanner = bannerView;
        mPlayBack = playBack;
        mzBeanData = beanData;
        if (mChildView == null) {
            mChildView = new ChildView();
        }
        return mChildView;
    }


    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled"})
    public View getView() {
        // The WebView is created once, on the application context, and reused. Its settings and
        // clients are applied again on each call.
        if (wv == null) {
            wv = new WebView(mAct.getApplicationContext());
            wv.setBackgroundColor(Color.TRANSPARENT);
        }
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条在WebView外侧
        wv.setHorizontalScrollBarEnabled(false);// 禁止水平滚动条
        wv.getSettings().setSupportZoom(true);// 设置可以支持缩放
        wv.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具 是否显示缩放按钮，默认false
        // The page starts at 70 percent zoom.
        wv.setInitialScale(70);// 设置初始缩放比例为70%
        wv.setHorizontalScrollbarOverlay(true); // 设置是否使用覆盖滚动条的模式
        wv.getSettings().setUseWideViewPort(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Debug.mPrintLog("网页加载的进度    =" + newProgress);
                // Uses 90 instead of 100 so success is reported once most of the page has loaded.
                // The isSuc flag makes Suc fire only once per load.
                if (newProgress >= 90 && !isSuc) {
                    if (mPlayBack != null) {
                        mPlayBack.Suc();
                    }
                    isSuc = true;
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Debug.mPrintLog("WebView setWebViewClient()    onReceivedError() "
                        + description);
            }

            @Override
            public void onReceivedSslError(final WebView view,
                                           final SslErrorHandler handler, SslError error) {
                Debug.mPrintLog("WebView setWebViewClient()    onReceivedSslError() "
                        + error);
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wv.canGoBack();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Debug.mPrintLog("WebView setWebViewClient()    shouldOverrideUrlLoading() 获取点击操作的url "
                        + url);
                String last = null;
                // Takes the last three characters of the URL. A URL of three characters or fewer
                // leaves last null, so it can never match apk.
                if (url.length() > 3) {
                    last = url.substring(url.length() - 3, url.length());
                }
                // The checks run in order: the close scheme, then the apk suffix, then any
                // non-empty URL. An empty URL is ignored.
                if ("mzclose://".equals(url)) {
                    //关闭banner
                    dismissBanner();
                } else if ("apk".equalsIgnoreCase(last)) {
                    //判断是否下载
                    if (!DownLoadApk.isDownLoad(mAct, url, mzBeanData)) {
                        //未在下载则上报开始下载
                        LogCommitUtiles
                                .commitApkBeginDownlod(mzBeanData);
                    }
                    // The begin-download report is sent only when isDownLoad returns false, but
                    // the banner closes in both cases.
                    dismissBanner();
                } else if (url.length() > 0) {
                    //跳转地址
                    dismissBanner();
                    // The banner is dismissed before the clicked address opens in a BannerQP with
                    // no POST body.
                    BannerQP qp = BannerQP.getInstance(mAct, mPlayBack, url,
                            null, mzBeanData);
                    qp.show();
                }
                // Always returns true, so the banner's WebView never navigates to a clicked link
                // itself.
                return true;
            }
        });
        // Reset before each load so that a new load can report Suc again.
        isSuc = false;
        try {
            // getBytes with a charset name can throw, and a null parmes also lands in the catch.
            // In either case no timer is started.
            wv.postUrl(mUrl, parmes.getBytes("UTF-8"));
            Debug.mPrintLog("WebView的post上传的参数=" + parmes);
            // Clears any timer still pending from an earlier load, so only the latest load is
            // checked.
            mHandler.removeCallbacksAndMessages(null);
            // After 5000 ms, message 0 checks isSuc. If progress stalls at 80, for example, isSuc
            // stays false and the banner is dismissed.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    //启动延时，判断在延时中任务是否完成
                    mHandler.sendEmptyMessage(0);
                }
            }, 5000L);
        } catch (Exception e) {
            Debug.mPrintLog(e.toString());
            e.printStackTrace();
        }
        return wv;
    }

    public RelativeLayout.LayoutParams getParams(int display) {
        Debug.mPrintLog("传过来的display是========================" + display);
        int w = display;
        // Integer division, so a display of 720 gives 720x102.
        int h = display / 7;
        Debug.mPrintLog("======设置的长宽分别是w=" + w + "    h" + h);
        // The params are built only once. Later display values are logged but not applied.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(w, h);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        return params;
    }


    /**
     * 移除浮动窗并初始化变量
     */
    public void dismissBanner() {
        //移除bannerView
        mzBanner.onRemoveView();
        if (isStartTimer) {
            isStartTimer = false;
        }
        constant.cleanWebView(wv, mAct);
    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isSuc) {
                        Debug.mPrintLog("在规定时间内启动了全屏ok");
                    } else {
                        Debug.mPrintLog("在规定时间内没有启动全屏则关闭全屏启动功能fail");
                        dismissBanner();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
