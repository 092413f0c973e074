package yw.mz.game.b.util;

import yw.mz.game.b.log.Debug;

/**
 * Logs the reason behind a failure code that a preload gave back.
 */
public class ErreBackTool {
	private static String TAG = "ErreBackTool   ";

	public static void erreCodeD(String code) {
		String why;
		if ("33".equals(code)) {
			why = "the ad network has no ad ready";
		} else if ("35".equals(code)) {
			why = "no network";
		} else {
			why = code;
		}
		Debug.mPrintLog(TAG + "preload failed: " + why);
	}
}
