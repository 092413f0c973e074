/*
 * Shows a banner as a floating window. fun wraps the ChildView web page in a transparent
 * RelativeLayout, sizes it from the screen width, and adds it through WindowManager at the top,
 * center or bottom. onRemoveView takes it down again. The static isShow flag allows one banner at
 * a time across all instances and is reset only on removal.
 */
package yw.mz.game.b.views.banners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;

public class BannerView extends View {
	private static String TAG = "BannerView   ";
	/**
	 * Static guard that fun sets and onRemoveView clears.
	 */
	public static boolean isShow = false;
	public static final int TOP = 0;
	public static final int CENTER = 1;
	public static final int BOTTON = 2;
	/**
	 * Screen width in pixels used to size the banner, or 480 when the measured width reads as
	 * zero.
	 */
	int display;
	Activity mAct;
	View view;
	int oldOffsetX, oldOffsetY, tag = 0;
	RelativeLayout mRelativeLayout;
	RelativeLayout.LayoutParams relativeLayoutLP;//zhu bujulayouparams
	WindowManager mWindowManager;//view的管理者
	WindowManager.LayoutParams wmParams;//管理者的布局参数

	public BannerView(Activity context) {
		super(context);
		this.mAct = context;
	}

	/**
	 * 初始化布局，把view添加到窗口中去
	 */
	public void fun(Init.IPlayBack adPlayBack, String url, String parame, int postion,
			Activity mActivity) {
		// Calls made while a banner is already shown do nothing here.
		if (!isShow) {
			isShow = true;
			// The window manager, root layout and both sets of params are created once and reused
			// on later shows.
			if (mWindowManager == null) {
				mWindowManager = (WindowManager) mAct
						.getSystemService(Context.WINDOW_SERVICE);// 获得窗口服务
			}
			DisplayMetrics metric = new DisplayMetrics();
			mActivity.getWindow().getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			if (mRelativeLayout == null) {
				mRelativeLayout = new RelativeLayout(
						mAct.getApplicationContext());// 新建根布局
			}
			Debug.mPrintLog("###banner的 tableShowView---display"
					+ "--w=" + metric.widthPixels + "    h=" + metric.heightPixels);
			if (metric.widthPixels <= metric.heightPixels) {
				display = metric.widthPixels;
			} else {
				display = metric.widthPixels;
			}
			if (display == 0) {
				display = 480;
			}
			if (relativeLayoutLP == null) {
				relativeLayoutLP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			relativeLayoutLP.addRule(RelativeLayout.CENTER_IN_PARENT);
			mRelativeLayout.setLayoutParams(relativeLayoutLP);

			// Passes this view to ChildView so its page can remove the banner. The ad record is
			// read from the database again on every show.
			ChildView child = ChildView.getInstance(
					mAct,
					adPlayBack,
					this,
					url,
					parame,
					DBTool.getInstance(mAct).getDateToBean(
							3, DBTool.isUp));
			// The child is as wide as display and one seventh as high, so a width of 1080 gives
			// 1080x154.
			mRelativeLayout
					.addView(child.getView(), child.getParams(display));// 向relativeLayout添加父容器的lp

			view = mRelativeLayout;
			// 跟布局设置为透明背景色
			view.setBackgroundColor(Color.TRANSPARENT);

			if (wmParams == null) {
				wmParams = new WindowManager.LayoutParams();
			}
			// The system-alert window type lets the banner sit above other windows; it needs the
			// overlay permission for addView to succeed.
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;// 系统提示类型,重要
			// Not focusable and not touch-modal, so keys and touches outside the banner reach
			// whatever lies beneath it.
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 在浮动窗口之外时可被别的程序接受到
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;// 点击窗口外其他地方的事件透传到别的程序

			wmParams.token = view.getWindowToken();
			wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.format = PixelFormat.TRANSLUCENT; // 半透明
			// A position other than 0, 1 or 2 leaves gravity at whatever value it held before.
			if (postion == TOP) {
				wmParams.gravity = Gravity.LEFT | Gravity.TOP;
			} else if (BOTTON == postion) {
				wmParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			} else if (CENTER == postion) {
				wmParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			}
			wmParams.x = 0;
			wmParams.y = 0;
			mWindowManager.addView(view, wmParams); // 添加View

		}

	}

	/**
	 * 移除banner
	 */
	public void onRemoveView() {
		// Does nothing once the view has been removed, because view is set to null afterwards.
		if (view != null) {
			isShow = false;
			Debug.mPrintLog("移动出浮动窗口");
			((RelativeLayout) view).removeAllViews();
			// Removes the window synchronously, so the layout is detached before this method
			// returns.
			mWindowManager.removeViewImmediate(view);
			view = null;
		}
	}

}
