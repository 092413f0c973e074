package yw.mz.game.b.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import yw.mz.game.b.net.NetHttp;

/**
 * The SDK's shared values and small helpers.
 */
public class constant {

	/** The ad server's address: the system property yw.mz.server, else a loopback address. */
	public static final String SERVER = System.getProperty("yw.mz.server", "http://127.0.0.1:18787");
	/** new-install and active reports */
	public static final String XinZenHuoYue = SERVER + "/api/newActive";
	public static final String URL_INIT_DATA = SERVER + "/api/initData";
	public static final String URL_AD_TYPE = SERVER + "/api/adType";
	public static final String URL_AD_LIST = SERVER + "/api/adList";
	public static final String URL_TIME = SERVER + "/api/time";
	public static final String URL_LOG = SERVER + "/api/log";
	public static final String URL_APP_LIST = SERVER + "/api/appList";

	/** ad networks */
	public static final int numId_MZ = 1;
	public static final int numId_Vungle = 2;
	public static final int numId_google = 4;
	public static final int numId_unity = 5;
	public static final int numId_oneway_mobi = 10;

	/** game state sent with an ad type request that the game itself makes */
	public static final int CPType_CP = 0;

	/** event messages */
	public static final String preloadingSuc = "preloading success";
	public static final String preloadingFail = "preloading fail";
	public static final String beginPlayVidos = "begin play video";
	public static final String playEnd = "play end";
	public static final String getAdDataSucStr = "ad data received";
	public static final String beginDownloading = "begin downloading";
	public static final String showQpsuc = "full screen shown";
	public static final String showQpFail = "full screen show fail";
	public static final String qpCancel = "full screen closed";
	public static final String pressTiaoToQPstr = "video skipped";
	public static final String apkdownLoadSuc = "apk download success";
	public static final String apkdownLoadFail = "apk download fail";
	public static final String InstallSucStr = "install success";
	public static final String no_ad_fill = "no ad fill";

	/** Hands back the given name as it is. */
	public static String getDecode(String s) {
		return s;
	}

	public static long getNowDate() {
		return System.currentTimeMillis();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** @param which 0 the width, 1 the height of the screen */
	public static int getScreen(Activity act, int which) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return which == 0 ? dm.widthPixels : dm.heightPixels;
	}

	/** the message of an ad event: the ad's kind (style) and what happened (event type) */
	public static String getLogeEventMsg(int style, int eventType) {
		String kind;
		switch (style) {
		case 1:
			kind = "video";
			break;
		case 3:
			kind = "banner";
			break;
		case 4:
			kind = "full screen";
			break;
		case 6:
			kind = "splash";
			break;
		case 7:
			kind = "interstitial";
			break;
		default:
			kind = "ad " + style;
			break;
		}
		String what;
		switch (eventType) {
		case 5:
			what = "show fail";
			break;
		case 7:
			what = "closed";
			break;
		case 10:
			what = "shown";
			break;
		default:
			what = "event " + eventType;
			break;
		}
		return kind + " " + what;
	}

	public static String getMD5Str(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return String.format("%032x", new BigInteger(1, md.digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			return String.valueOf(s.hashCode());
		}
	}

	/** the folder of the downloaded videos */
	public static String getMovePath(Context context) {
		return new File(context.getFilesDir(), "FlyhiMovie").getPath();
	}

	/** the folder of the downloaded apps */
	public static String getApkDownPath(Context context) {
		File dir = context.getExternalFilesDir(null);
		return new File(dir != null ? dir : context.getFilesDir(), "FlyhiApk").getPath();
	}

	/** calls each of the comma-separated tracking URLs off the main thread */
	public static void getListUrl(final String urls, Context context) {
		new Thread() {
			@Override
			public void run() {
				for (String url : urls.split(",")) {
					if (url.trim().length() > 0) {
						NetHttp.get(url.trim());
					}
				}
			}
		}.start();
	}

	public static int getIntResous(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** stops the page and takes the view off the screen so it can be loaded again */
	public static void cleanWebView(WebView wv, Activity act) {
		if (wv == null) {
			return;
		}
		wv.stopLoading();
		if (wv.getParent() instanceof ViewGroup) {
			((ViewGroup) wv.getParent()).removeView(wv);
		}
	}
}
