package yw.mz.game.b.log;

import android.util.Log;

/**
 * SDK log lines: printLog for the game developer, mPrintLog for the SDK's own trace,
 * zPrintLog for the scene ads' trace.
 */
public class Debug {
	private static final String TAG = "adFlyhi";
	private static final String TAG_M = "adFlyhi_m";
	private static final String TAG_Z = "adFlyhi_z";

	public static void printLog(String msg) {
		Log.i(TAG, msg + "");
	}

	public static void mPrintLog(String msg) {
		Log.d(TAG_M, msg + "");
	}

	public static void zPrintLog(String msg) {
		Log.d(TAG_Z, msg + "");
	}
}
