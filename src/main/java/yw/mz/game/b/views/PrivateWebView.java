/*
 * A WebView that, on each scroll change, works out whether the page sits at its top or bottom
 * edge. It stores both results in flags and passes them, with the distance left to the bottom, to
 * an optional listener. The flags start as top true and bottom false. Only scroll events change
 * them, so the two getters report the state from the most recent scroll.
 */
package yw.mz.game.b.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

@SuppressLint("NewApi")
/**
 * 判断网页滚动条是否处于滚动最顶端或者最底部
 */
public class PrivateWebView extends WebView {
	private static String TAG = "PrivateWebView  ";
	private volatile boolean isScrollInTop = true;//是否在顶部
	private volatile boolean isScrollInBottom = false;//是否在底部
	private ScrollChangeListener onScrollChangeListener;//回调接口
	private boolean isMySelfScroll = false;

	public PrivateWebView(Context context) {
		super(context);
	}

	public PrivateWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrivateWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressLint("NewApi")
	public PrivateWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
	}

	public PrivateWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
	}



	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		//判断scroll是否处于最顶或者最底
		float webContent = getContentHeight() * getScale();
		//当前可见区域底边的位置
		float webnow = getHeight() + getScrollY();
		// Both flags are cleared first so each scroll recomputes them from scratch. A page shorter
		// than the view can end up with both flags true, because it gives a negative distance and
		// a scroll offset of 0.
		isScrollInTop = false;
		isScrollInBottom = false;
		// Content height is scaled to screen pixels before the comparison. For example, content of
		// 2000 at scale 1.5 gives 3000, and a view 800 high scrolled to 2200 also gives 3000, so
		// the distance is 0 and the bottom flag is set. The cast truncates toward zero, so a gap
		// under one pixel counts as 0.
		int moveDistance = (int) (webContent - webnow);//离底部的距离
		//设置范围
		if (moveDistance < 1) {
			isScrollInBottom = true;
		}
		//设置范围
		if (getScrollY() <= 2) {
			// Up to 2 pixels of offset still counts as the top, which absorbs small rounding in
			// the scroll position.
			isScrollInTop = true;
		}
		if (onScrollChangeListener != null) {
			onScrollChangeListener.onScrollChageListener(moveDistance, isScrollInTop, isScrollInBottom);
		}

	}

	/**
	 * scroll滚动监听回调接口方法
	 */
	public interface ScrollChangeListener {
		/**
		 * 滚动回调
		 */
		void onScrollChageListener(int distance, boolean isTop, boolean isBottom);
	}

	/**
	 * 提供scroll最顶或者最底判断监听接口
	 */
	public void setOnScrollListener(ScrollChangeListener onScrollChangeListener) {
		this.onScrollChangeListener = onScrollChangeListener;
	}

	/**
	 * 当前是否处于最顶
	 */
	public boolean isScrollInTop() {
		return isScrollInTop;
	}

	/**
	 * 当前是否处于最底
	 */
	public boolean isScrollInBottom() {
		return isScrollInBottom;
	}

}
