package yw.mz.game.b.views.cp;

/**
 * What happens to a page ad: its preload, its show, its close, a click and a download.
 */
public interface OnListenerCP {
	void onInterstitialLoadSuccess();

	/** @param error 0 loading already, 1 no network, 2 no ad, 3 ad resource error */
	void onInterstitialLoadFail(String details, int error);

	void onInterstitialShowSuccess();

	void onInterstitialShowFail(String detail);

	void onInterstitialClosed();

	void onInterstitialAdClick();

	void onInterstitialAdDownload();
}
