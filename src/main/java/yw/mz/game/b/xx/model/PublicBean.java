package yw.mz.game.b.xx.model;

import yw.mz.game.b.net.jsons.bean.BeanData;

/**
 * The scene ads' shared state.
 */
public class PublicBean {
	private static PublicBean publicBean;
	/** set when a scene ad's screen closed; a screen started after that finishes at once, until Manager.show starts a new scene ad */
	public static boolean isFinish = false;
	/** the ad type of the scene ad being preloaded */
	public static int type = 0;
	private boolean showAd;
	private BeanData videoBeanData;
	private boolean playAbleVideo;
	private boolean playAblePage;

	public static PublicBean getInstance() {
		if (publicBean == null) {
			publicBean = new PublicBean();
		}
		return publicBean;
	}

	/** true while an ad is on the screen */
	public boolean isShowAd() {
		return showAd;
	}

	public void setShowAd(boolean showAd) {
		this.showAd = showAd;
	}

	public void setVideoBeanData(BeanData videoBeanData) {
		this.videoBeanData = videoBeanData;
	}

	/** @param type 1 the video, any other the pages */
	public void setIsPlayAble(boolean playAble, int type) {
		if (type == 1) {
			playAbleVideo = playAble;
		} else {
			playAblePage = playAble;
		}
	}
}
