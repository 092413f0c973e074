/*
 * Holds one WebView for a video ad's landing page, loaded while the video plays so it is ready
 * when playback ends. yjz resets the ready flag, reuses or creates the view and loads
 * getVdPich5Url. The flag turns true at 90 percent progress or when the page finishes. Link taps
 * are handled here: the close link dismisses the dialog that setClick registered, a link ending in
 * apk goes to the download code, and any other link opens outside.
 */
package yw.mz.game.b.views.vidoqp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.downfile.downapks.DownLoadApk;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.views.videos.OnListenerVideo;

/**
 * 视频播完后的落地页 webView，在视频播放时预加载
 */
public class VideoQPView {
    private static String TAG = "VideoQPView   ";
    private static VideoQPView instance;
    private static Activity mAct;
    private WebView wv;
    private boolean isSuc;
    private VideoQp mDialog;
    private BeanData mzBeanData;
    private OnListenerVideo mListener;
    private RelativeLayout.LayoutParams params;

    public static VideoQPView getInstance(Activity act) {
        mAct = act;
        if (instance == null) {
            instance = new VideoQPView();
        }
        return instance;
    }

    /**
     * 预加载落地页
     * @param listener 自有视频的监听，场景视频为 null
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void yjz(BeanData beanData, OnListenerVideo listener) {
        mzBeanData = beanData;
        mListener = listener;
        isSuc = false;
        // The view is built once on the application context, so it outlives the activity given to
        // getInstance and is reused for the next video; the clients below are replaced on each
        // call.
        if (wv == null) {
            wv = new WebView(mAct.getApplicationContext());
            wv.setBackgroundColor(Color.TRANSPARENT);
        }
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Debug.mPrintLog(TAG + "网页加载的进度    =" + newProgress);
                // A page can count as ready before onPageFinished, since the flag is already true
                // at 90.
                if (newProgress >= 90) {
                    isSuc = true;
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isSuc = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Debug.mPrintLog(TAG + "shouldOverrideUrlLoading() 获取点击操作的url " + url);
                // The close link only dismisses the dialog, and does nothing if setClick has not
                // yet given one.
                if ("mzclose://".equals(url)) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } else if (url.toLowerCase().endsWith("apk")) {
                    // The listener below hears every apk tap, even one that finds this url already
                    // downloading.
                    if (!DownLoadApk.isDownLoad(mAct, url, mzBeanData)) {
                        //未在下载则上报开始下载
                        LogCommitUtiles.commitApkBeginDownlod(mzBeanData);
                    }
                    if (mListener != null) {
                        mListener.onVideoAdDownload();
                    }
                } else if (url.length() > 0) {
                    if (mListener != null) {
                        mListener.onVideoClick();
                    }
                    mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true keeps every link, handled or ignored, from loading inside the
                // landing page.
                return true;
            }
        });
        wv.loadUrl(beanData.getVdPich5Url());
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setPOk(boolean ok) {
        isSuc = ok;
    }

    public void setClick(VideoQp dialog, BeanData beanData) {
        mDialog = dialog;
        mzBeanData = beanData;
    }

    public View getViews() {
        return wv;
    }

    public RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        return params;
    }

    public interface BCresult {
        void backResultss(boolean flag, boolean isNetFail);
    }
}
