/*
 * Shows a landing page in a full-screen dialog. onCreate fills a RelativeLayout with a
 * JavaScript-enabled web view for the given address and lays a close image over its top-left
 * corner. Tapping the image dismisses only the dialog, so the game's activity stays open.
 * getInstance builds a new dialog from the activity and address on each call, and the caller still
 * has to call show.
 */
package yw.mz.game.b.views.banners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;

/**
 * banner点击后的落地页: 全屏弹框里的网页, 左上角关闭
 * (VideoQp关闭时会finish所在的Activity, banner在游戏自己的Activity里, 所以不能用它)
 */
public class BannerQP extends Dialog {
	private static String TAG = "BannerQP   ";
	private Activity mAct;
	private String mUrl;

	public static BannerQP getInstance(Activity act, Init.IPlayBack back, String url, String params, BeanData beanData) {
		return new BannerQP(act, url);
	}

	private BannerQP(Activity act, String url) {
		// The full-screen no-title theme makes the dialog cover the whole screen.
		super(act, android.R.style.Theme_NoTitleBar_Fullscreen);
		mAct = act;
		mUrl = url;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout layout = new RelativeLayout(mAct);
		setContentView(layout);

		WebView wv = new WebView(mAct);
		wv.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps links the page follows inside this web view instead of
		// handing them to another app.
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(mUrl);
		layout.addView(wv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView ivClose = new ImageView(mAct);
		try {
			// A missing or unreadable asset is only logged; the dialog still opens, just without a
			// close picture.
			ivClose.setImageBitmap(BitmapFactory.decodeStream(mAct.getAssets().open("FlyhiFile/fly_close.png")));
		} catch (Exception e) {
			Debug.mPrintLog(TAG + "关闭图片读取异常=" + e.toString());
		}
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		RelativeLayout.LayoutParams closeLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, not density-independent units, so the offset looks smaller on
		// dense screens.
		closeLP.setMargins(36, 36, 0, 0);
		layout.addView(ivClose, closeLP);
	}
}
