/*
 * Builds and runs the screen of preloaded ad pages. show keeps only the web views whose preload
 * succeeded, puts them in a ViewFlipper with one dot per page and a close button, reports each
 * page shown and fires its impression URLs, then tells the listener of the current ad type. A
 * GestureDetector made in show turns horizontal flings into page turns. Links tapped in a page go
 * through onClick to close the screen, start an apk download or open another app, and
 * finishRemoeData reports the pages closed and finishes the activity. The single instance keeps
 * the latest activity and type, so getInstance must be called for the showing activity before
 * show.
 */
package yw.mz.game.b.views.cp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.downfile.downapks.DownLoadApk;
import yw.mz.game.b.net.downfile.downimg.ImgTools;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.KP.OnListenerKP;
import yw.mz.game.b.views.qp.OnListenerQP;

/**
 * 页面广告的展示: the preloaded pages in a flipper that a swipe turns, page dots and a close button.
 * Singleton; getInstance gives it the activity and the ad type whose listener it tells (7 CP, 4 QP,
 * 6 KP, 0 none: the scene ads).
 */
public class CPgestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final String TAG = "CPgestureListener   ";
    /**
     * Codes passed to tell, each picking one listener callback: shown, clicked or download.
     */
    private static final int SHOW = 0;
    private static final int CLICK = 1;
    private static final int DOWNLOAD = 2;
    /** 滑动翻页的最小距离 */
    private static final int MIN_SWIPE = 50;
    private static CPgestureListener instance;
    /**
     * Static and overwritten by each getInstance, so show, onClick and finishRemoeData act on the
     * activity of the last call.
     */
    private static Activity mAct;
    /**
     * Set on every getInstance call; the one-argument form sets 7. A later call for another type
     * changes whom tell informs for a screen already open.
     */
    private int type;
    private GestureDetector detector;
    private ViewFlipper flipper;
    private LinearLayout dots;
    private Bitmap dotOn, dotOff;
    /**
     * Rows of the pages actually shown, in flipper order; null until the first show.
     */
    private List<BeanData> rows;

    public static CPgestureListener getInstance(Activity act) {
        return getInstance(act, 7);
    }

    public static CPgestureListener getInstance(Activity act, int type) {
        mAct = act;
        if (instance == null) {
            instance = new CPgestureListener();
        }
        instance.type = type;
        return instance;
    }

    /** 1 landscape, any other portrait; asked only when it differs */
    public static void setOrientation(Activity act, int hs) {
        // Example: hs 1 gives landscape, while hs 0 or 2 gives portrait.
        int want = hs == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Asks only when the current request differs, so repeated onResume calls change nothing.
        if (act.getRequestedOrientation() != want) {
            act.setRequestedOrientation(want);
        }
    }

    /** the screen of the pages that loaded; reports them shown */
    public View show(List<WebView> webViews) {
        RelativeLayout root = new RelativeLayout(mAct);
        flipper = new ViewFlipper(mAct);
        rows = new ArrayList<BeanData>();
        for (WebView wv : webViews) {
            // Pages whose preload failed or timed out are skipped, so the flipper, the dots and
            // rows hold only loaded pages, in the same order.
            if (!((CPYjzWebView) wv).isSuc()) {
                continue;
            }
            final BeanData row = ((CPYjzWebView) wv).getRow();
            rows.add(row);
            // Replaces the preload client. Every navigation the page starts now goes to onClick,
            // and returning true keeps the web view on the ad page.
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    onClick(url, row);
                    return true;
                }
            });
            // A web view can have only one parent. remoeViewFillper empties the flipper, which
            // frees these views for a later show.
            flipper.addView(wv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(flipper, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        //页面圆点
        dotOn = ImgTools.getImageFromAssetsFile(mAct, ImgTools.IMG_DOT_SELECTED);
        dotOff = ImgTools.getImageFromAssetsFile(mAct, ImgTools.IMG_DOT_UNSELECTED);
        dots = new LinearLayout(mAct);
        // One dot per shown page, so dot i matches flipper child i.
        for (int i = 0; i < rows.size(); i++) {
            ImageView dot = new ImageView(mAct);
            dot.setPadding(8, 0, 8, 0);
            dots.addView(dot);
        }
        RelativeLayout.LayoutParams dotsLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dotsLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dotsLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotsLP.setMargins(0, 0, 0, 36);
        root.addView(dots, dotsLP);
        // Marks the first page's dot before any swipe.
        showDots();

        //关闭按钮
        ImageView close = new ImageView(mAct);
        close.setImageBitmap(ImgTools.getImageFromAssetsFile(mAct, ImgTools.IMG_CLOASE));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Debug.mPrintLog(TAG + "点击关闭");
                finishRemoeData();
            }
        });
        RelativeLayout.LayoutParams closeLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLP.setMargins(0, 36, 36, 0);
        root.addView(close, closeLP);

        // The detector exists only after show; touches before that are not handled.
        detector = new GestureDetector(mAct, this);
        for (BeanData row : rows) {
            // Every shown page is reported at once, not only the one in view.
            LogCommitUtiles.commitH5ShowSuc(row);
            //广告来源不为"0"且有曝光地址时上报曝光
            if (row.getAdSource() != null && !"0".equals(row.getAdSource())
                    && row.getImpression() != null && !"".equals(row.getImpression())) {
                // Requests each impression URL on a background thread; for example "a,b" makes two
                // GET requests.
                constant.getListUrl(row.getImpression(), mAct);
            }
        }
        // A single shown report goes to the listener, however many pages there are.
        tell(SHOW);
        return root;
    }

    private void showDots() {
        // Turns on the dot whose index equals the displayed child. With three pages, one left
        // swipe displays child 1, so dot 1 is on and the others off.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageBitmap(i == flipper.getDisplayedChild() ? dotOn : dotOff);
        }
    }

    private void onClick(String url, BeanData row) {
        Debug.mPrintLog(TAG + "点击的url=" + url);
        if ("mzclose://".equals(url)) {
            finishRemoeData();
        } else if (url.toLowerCase().endsWith("apk")) {
            //判断是否下载
            if (!DownLoadApk.isDownLoad(mAct, url, row)) {
                // Begin-download is reported only when DownLoadApk.isDownLoad returns false, but
                // the listener hears of the download either way.
                LogCommitUtiles.commitApkBeginDownlod(row);
            }
            tell(DOWNLOAD);
        } else if (url.length() > 0) {
            // Any other non-empty link is reported as a click and opened with ACTION_VIEW, so
            // another app handles it. An empty link does nothing.
            tell(CLICK);
            mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** tells the listener of the screen's ad type */
    private void tell(int what) {
        // Only the listener of the current type is told. Nothing happens for type 0 or when that
        // listener is null.
        if (type == 7 && PubBean.getInstance().getmOnListenerCP() != null) {
            OnListenerCP l = PubBean.getInstance().getmOnListenerCP();
            if (what == SHOW) l.onInterstitialShowSuccess(); else if (what == CLICK) l.onInterstitialAdClick(); else l.onInterstitialAdDownload();
        } else if (type == 4 && PubBean.getInstance().getmOnListenerQP() != null) {
            OnListenerQP l = PubBean.getInstance().getmOnListenerQP();
            if (what == SHOW) l.onInterstitialShowSuccess(); else if (what == CLICK) l.onInterstitialAdClick(); else l.onInterstitialAdDownload();
        } else if (type == 6 && PubBean.getInstance().getmOnListenerKP() != null) {
            OnListenerKP l = PubBean.getInstance().getmOnListenerKP();
            if (what == SHOW) l.onInterstitialShowSuccess(); else if (what == CLICK) l.onInterstitialAdClick(); else l.onInterstitialAdDownload();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returns false until show has made the detector, so earlier touches are not consumed.
        return detector != null && detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 can be null when the down event of the gesture was not seen, and without a flipper
        // there is nothing to turn.
        if (e1 == null || flipper == null) {
            return false;
        }
        // Only the horizontal distance counts, and the flipper wraps from the last page to the
        // first. Example: down at x 300 and up at x 200 gives dx -100, which shows the next page;
        // a dx of 30 either way returns false and the touch is not consumed.
        float dx = e2.getX() - e1.getX();
        if (dx < -MIN_SWIPE) {
            flipper.showNext();
        } else if (dx > MIN_SWIPE) {
            flipper.showPrevious();
        } else {
            return false;
        }
        showDots();
        return true;
    }

    /** 关闭: every page reported closed, the screen finishes */
    public void finishRemoeData() {
        // Reports a close for every page in rows, then finishes the activity of the last
        // getInstance call.
        LogCommitUtiles.commitH5CloseAll(rows);
        mAct.finish();
    }

    /** takes the pages off the screen */
    public void remoeViewFillper() {
        if (flipper != null) {
            // Removing the web views lets a later show add them to a new flipper.
            flipper.removeAllViews();
        }
    }
}
