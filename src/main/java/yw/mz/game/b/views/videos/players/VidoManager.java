package yw.mz.game.b.views.videos.players;

import android.app.Activity;

import yw.mz.game.b.Init;

/** skeleton */
public class VidoManager {
	private static VidoManager instance;
	private static Activity mAct;

	public static VidoManager getInstance(Activity act) {
		mAct = act;
		if (instance == null) {
			instance = new VidoManager();
		}
		return instance;
	}

	public void showVideo(Init.IPlayBack back, int hs) {
	}
}
