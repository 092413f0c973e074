package yw.mz.game.b.views.videos;

/**
 * What happens to a video ad: its preload, its play, a click and a download.
 */
public interface OnListenerVideo {
	void onVideoLoadSuccess();

	/** @param errorcode 1 no network, 2 no ad, 3 ad resource error, 4 video download failed */
	void onVideoLoadFail(String detail, int errorcode);

	void onVideoClick();

	void onVideoAdDownload();

	void onPlayStart();

	void onPlaySuccess();

	void onPlayFail(String detail);
}
