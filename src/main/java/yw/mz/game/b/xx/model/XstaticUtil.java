package yw.mz.game.b.xx.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.xx.control.logic;

/**
 * The scenes the server switches on: ids as its adFlyhiStateControl entries name them.
 */
public class XstaticUtil {
	/** start, in game, exit, outside the game */
	public static String[] ids = { "1", "2", "3", "4" };
	/** how often the scenes are checked */
	private static final long CHECK = 1000L;
	private static Handler handler;

	/**
	 * Keeps checking the scenes after the start one: a scene switched on fires once its interval
	 * (sendSpaceTimes + id) has passed since its last time (TimesCha + id).
	 */
	public static void starSer(final Context context) {
		if (handler != null) {
			return;
		}
		handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				DataTools dataTools = DataTools.getInstance(context);
				for (int i = 1; i < ids.length; i++) {
					if (dataTools.getBool("stat" + ids[i], false)) {
						long last = dataTools.getLong("TimesCha" + ids[i], 0);
						long space = dataTools.getLong("sendSpaceTimes" + ids[i], 0);
						if (System.currentTimeMillis() - last >= space) {
							logic.getInstance(context).inAndOutApp(ids[i]);
						}
					}
				}
				handler.postDelayed(this, CHECK);
			}
		});
	}
}
