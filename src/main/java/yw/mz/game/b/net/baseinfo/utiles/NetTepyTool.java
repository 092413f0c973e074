package yw.mz.game.b.net.baseinfo.utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import yw.mz.game.b.net.baseinfo.Constant;

/**
 * Names the kind of the active network: WIFI, 2G, 3G, 4G or UNKNOWN.
 */
public class NetTepyTool {

	public static String getNetWorkTypeName(Context context) {
		switch (getNetWorkClass(context)) {
		case Constant.NETWORK_WIFI:
			return "WIFI";
		case Constant.NETWORK_CLASS_2_G:
			return "2G";
		case Constant.NETWORK_CLASS_3_G:
			return "3G";
		case Constant.NETWORK_CLASS_4_G:
			return "4G";
		default:
			return "UNKNOWN";
		}
	}

	private static int getNetWorkClass(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return Constant.NETWORK_CLASS_UNKNOWN;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return Constant.NETWORK_WIFI;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return Constant.NETWORK_CLASS_2_G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return Constant.NETWORK_CLASS_3_G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return Constant.NETWORK_CLASS_4_G;
		default:
			return Constant.NETWORK_CLASS_UNKNOWN;
		}
	}
}
