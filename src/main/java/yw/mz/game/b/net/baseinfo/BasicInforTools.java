/*
 * Gathers SIM, network, device, app and project details into the shared BasicInfor singleton, then
 * builds them into one nested JSONObject. One instance, created by the first getInstance call,
 * keeps the Context, BasicInfor and DataTools in static fields that every method reads. initData
 * fills BasicInfor. The SIM, app and device parts run only until BasicInfor's flag is set, while
 * project and network parts are refreshed on every call. baseStringToJson only reads what
 * BasicInfor already holds, so it must run after initData to give filled sections. Every JSON key
 * comes from passing a Constant string through constant.getDecode.
 */
package yw.mz.game.b.net.baseinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.baseinfo.utiles.NetTepyTool;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.constant;

public class BasicInforTools {
	public String TAG = "BasicInforTools   ";
	private static BasicInfor baseInfor;
	private static BasicInforTools instance;
	private static Context context;
	private static DataTools dataTools;

	/**
	 * Lazy singleton: only the first call stores ctx, and the contexts passed on later calls are
	 * ignored. The null check is not synchronized, so the first call should come from a single
	 * thread, or two instances may be built.
	 */
	public static BasicInforTools getInstance(Context ctx) {
		if (instance == null) {
			instance = new BasicInforTools();
			context = ctx;
			baseInfor = BasicInfor.getInstance();
			dataTools = DataTools.getInstance(context);
		}
		return instance;
	}

	// sim卡初始信息采集
	public void initSimInfor() {

		// With no context nothing is recorded. If getImsi throws, the exception is logged and imsi
		// stays null, while the other SIM fields are read straight from TelephonyManager. The SIM
		// state is stored as the decimal text of the TelephonyManager state constant.
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = null;
			try {
				imsi = getImsi();
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "获取imsi异常 targetVersion版本问题");
			}
			baseInfor.setImsi(imsi);
			baseInfor.setSimOperator(tm.getSimOperator());
			baseInfor.setSimCountryIso(tm.getSimCountryIso());
			baseInfor.setSimOperatorName(tm.getSimOperatorName());
			baseInfor.setSimState(tm.getSimState() + "");
		}
	}

	// 网络信息
	public void initNetInfor() {

		// Only the active network is recorded; when there is none, every network field keeps its
		// earlier value. NetId is the ConnectivityManager type number as text, for example "1" for
		// TYPE_WIFI and "0" for TYPE_MOBILE. Any exception other than a SocketException, such as a
		// refused permission, is caught and logged by the outer catch.
		if (context != null) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
					if (activeNetInfo != null) {
						baseInfor.setNetId(activeNetInfo.getType() + "");
						baseInfor.setNetType(NetTepyTool.getNetWorkTypeName(context));
						switch (activeNetInfo.getType()) {

						case ConnectivityManager.TYPE_WIFI:

							// On Wi-Fi, the MAC and IP come from the current connection, and
							// Formatter.formatIpAddress turns the int address into dotted-quad
							// text.
							WifiManager wifiManager = (WifiManager) context.getApplicationContext()
									.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wifiInfo = null;
							if (wifiManager != null) {//单独判断
								wifiInfo = wifiManager.getConnectionInfo();
							}
							if (wifiInfo != null) {
								baseInfor.setNetMac(wifiInfo.getMacAddress());
								baseInfor.setIpAddress(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
							}
							break;
						case ConnectivityManager.TYPE_MOBILE:

							// On mobile data, every network interface is visited but only the
							// first address of each is examined. A SocketException from the
							// enumeration is ignored, and the IP field then keeps its earlier
							// value.
							try {
								Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
										.getNetworkInterfaces();
								if (networkInterfaces != null) {
									while (networkInterfaces.hasMoreElements()) {
										NetworkInterface networkInterface = networkInterfaces.nextElement();
										if (networkInterface != null) {
											Enumeration<InetAddress> inetAddress = networkInterface.getInetAddresses();
											if (inetAddress != null && inetAddress.hasMoreElements()) {
												InetAddress ia = inetAddress.nextElement();
												if (ia != null) {
													String address = ia.toString();
													if (!address.contains("") && !address.contains("::1%1%1")) {
														String temp = ia.toString().replace("/", "");
														baseInfor.setIpAddress(temp);
													}

												}
											}

										}

									}
								}
							} catch (SocketException ex) {

							}

							break;
						default:
							break;
						}
					}
				}
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "没有提供权限");
			}
		}
	}

	// 手机信息
	public void initMobiInfor() {

		// getImei supplies a generated identifier when no device id can be read. Only a
		// ClassCastException from reading ANDROID_ID is ignored, and in that case the android id
		// field is left unset.
		baseInfor.setImei(getImei());
		String ANDROID_ID = "";
		try {
			ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			baseInfor.setAndroidId(ANDROID_ID);
		} catch (ClassCastException e) {

		}

		String manufacturer = Build.MANUFACTURER; // 手机品牌
		baseInfor.setManufacture(manufacturer);

		String phoneModel = Build.MODEL; // 手机型号
		baseInfor.setMobileModel(phoneModel);

		String sdkReleaseVersionName = Build.VERSION.RELEASE; // 系统版本名称
		baseInfor.setSysVersionName(sdkReleaseVersionName);

		int sdkReleaseVersionCode = Build.VERSION.SDK_INT; // 系统版本号
		baseInfor.setSysVersionCode(sdkReleaseVersionCode + "");

		long time = Build.TIME;
		baseInfor.setBuildTime(time + ""); // 系统build time

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		baseInfor.setPixel(width + "" + "" + height); // 手机像素

		String LANGUAGE = Locale.getDefault().getLanguage();
		baseInfor.setLanguage(LANGUAGE); // 语言版本

		String COUNTRY = Locale.getDefault().getCountry();
		baseInfor.setCountry(COUNTRY); // 国家

		// The stored value is the decoded constant itself, which baseStringToJson also uses as the
		// key for this field, so key and value are the same string; AREATYPE below works the same
		// way.
		String SYSTYPE = constant.getDecode(Constant.mobileInfor.SYSTYPE); // 系统类型
		baseInfor.setSysType(SYSTYPE);

		String AREATYPE = constant.getDecode(Constant.mobileInfor.AREATYPE);
		baseInfor.setAreaType(AREATYPE);

		// A throwaway WebView supplies the default user agent and is destroyed right away.
		// Creating a WebView needs a thread with a Looper, normally the main thread, so this
		// method must be called from such a thread.
		WebView webview = new WebView(context);
		webview.layout(0, 0, 0, 0);
		WebSettings settings = webview.getSettings();
		String ua = settings.getUserAgentString();
		baseInfor.setUa(ua); // 获取UA值
		webview.destroy();

	}

	private void showLocation(Location location) {
		baseInfor.setLat(location.getLatitude() + "");
		baseInfor.setIng(location.getLongitude() + "");
	}

	// app程序相关信息
	public void initAppInfor() {
		// Reads the host app's own package entry. ApplicationInfo has minSdkVersion only from API
		// 24 (N), so on older systems an empty string is stored. If the lookup throws
		// NameNotFoundException, no app field is set.
		String pkName = context.getPackageName();

		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo pInfo = packageManager.getPackageInfo(pkName, 0);
			baseInfor.setAppName(pInfo.applicationInfo.loadLabel(packageManager) + "");
			baseInfor.setAppPackageName(pkName);
			baseInfor.setAppMidSdkVersion(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? pInfo.applicationInfo.minSdkVersion + "" : "");
			baseInfor.setAppTarSdkVersion(pInfo.applicationInfo.targetSdkVersion + "");
			baseInfor.setAppVersionCode(pInfo.versionCode + "");
			baseInfor.setAppVersionName(pInfo.versionName);

		} catch (PackageManager.NameNotFoundException e) {

		}

	}

	// 项目信息
	public void initProjInfor() {

		// The project and channel ids are read from DataTools under decoded keys and stay null
		// when nothing is stored. The project version defaults to JARCODE passed through
		// getDecode, while jarVersion stores JARCODE unchanged.
		baseInfor.setProjId(dataTools.getString(constant.getDecode(Constant.projInfor.PROJID), null));
		baseInfor.setProjVersion(dataTools.getString(constant.getDecode(Constant.projInfor.PROJVERSION), constant.getDecode(Constant.JARCODE)));
		baseInfor.setVersionCode(Constant.VERSIONCODE);
		baseInfor.setJarVersion(Constant.JARCODE);
		Debug.mPrintLog(TAG + "   +++VERSIONNAME=" + Constant.JARCODE);
		Debug.printLog(TAG + "   +++VERSIONNAME=" + Constant.JARCODE);

		baseInfor.setChannelId(dataTools.getString(constant.getDecode(Constant.projInfor.CHANNELID), null));

	}

	/**
	 * Returns the subscriber id, or the SIM operator code when that is empty, or an empty string
	 * when neither is available. A thrown exception, such as the SecurityException for a missing
	 * phone-state permission, is left for the caller to catch.
	 */
	private String getImsi() throws Exception {
		String imsi = "";

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if (telephonyManager != null) {
			imsi = telephonyManager.getSubscriberId();
			if (TextUtils.isEmpty(imsi)) {
				imsi = telephonyManager.getSimOperator();
			}

		}
		if (TextUtils.isEmpty(imsi) && imsi == null) {
			imsi = "";
		}

		return imsi;
	}

	/**
	 * Fallback chain: the device id first, or ANDROID_ID when the device id is null; if reading
	 * throws, the value stored under "GAID" is used instead. If the result is still null or empty,
	 * the value stored under "Imei" is used. When that is empty too, a random UUID is generated,
	 * stored under "Imei" and read back, so later calls return the same UUID for as long as it
	 * stays stored.
	 */
	private String getImei() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try {
			imei = tm.getDeviceId();
			if (imei == null) {
				imei = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				Debug.mPrintLog(TAG + imei);
			} else {
				Debug.mPrintLog(TAG + "Android 获取的imei=" + imei);
			}

		} catch (Exception e) {
			imei = DataTools.getInstance(context).getString("GAID", "");
			Debug.mPrintLog(TAG + "   targetSdkVersion 大于了22 gaid=" + imei);
		}

		if (imei == null || "".equals(imei)) {
			imei = DataTools.getInstance(context).getString("Imei", "");
			if ("".equals(imei)) {
				UUID uuid = UUID.randomUUID();
				DataTools.getInstance(context).setString("Imei", uuid.toString() + "");
				imei = DataTools.getInstance(context).getString("Imei", "");
				Debug.mPrintLog(TAG + "BasicInforTools  Android 无法获取的时候  imei=" + DataTools
						.getInstance(context).getString("Imei", "")
				);
			}
		}
		Debug.mPrintLog(TAG + "   IMEI=" + imei);
		return imei;
	}

	// 拼装json
	public JSONObject baseStringToJson() {

		// Builds five sub-objects (sim, mobile, net, app, project) and nests them under decoded
		// section keys. org.json's put removes the key when the value is null, so unset fields,
		// such as a project id that was never stored, are left out instead of appearing as null. A
		// JSONException stops the build: the partly filled object is returned and BasicInfor's
		// stored copy is not updated.
		JSONObject finaljson = new JSONObject();
		try {
			// sim基础信息
			JSONObject sim_jsonObject = new JSONObject();
			sim_jsonObject.put(constant.getDecode(Constant.simInfor.IMSI), baseInfor.getImsi());
			sim_jsonObject.put(constant.getDecode(Constant.simInfor.SIMCOUNTRYISO), baseInfor.getSimCountryIso());
			sim_jsonObject.put(constant.getDecode(Constant.simInfor.SIMOPERATOR), baseInfor.getSimOperator());
			sim_jsonObject.put(constant.getDecode(Constant.simInfor.SIMOPERATORNAME), baseInfor.getSimOperatorName());
			sim_jsonObject.put(constant.getDecode(Constant.simInfor.SIMSTATE), baseInfor.getSimState());

			// 网络相关
			JSONObject net_jsonObject = new JSONObject();
			net_jsonObject.put(constant.getDecode(Constant.netInfo.IPADDRESS), baseInfor.getIpAddress());
			net_jsonObject.put(constant.getDecode(Constant.netInfo.NETID), baseInfor.getNetId());
			net_jsonObject.put(constant.getDecode(Constant.netInfo.NETMAC), baseInfor.getNetMac());
			net_jsonObject.put(constant.getDecode(Constant.netInfo.NETTYPE), baseInfor.getNetType());

			// 手机相关
			JSONObject mobile_jsonObject = new JSONObject();
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.IMEI), baseInfor.getImei());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.ANDROIDID), baseInfor.getAndroidId());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.MOBILEMODEL), baseInfor.getMobileModel());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.MANUFACTURE), baseInfor.getManufacture());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.SYSVERSIONNAME), baseInfor.getSysVersionName());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.SYSVERSIONCODE), baseInfor.getSysVersionCode());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.LANGUAGE), baseInfor.getLanguage());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.COUNTRY), baseInfor.getCountry());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.PIXEL), baseInfor.getPixel());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.BUILDTIME), baseInfor.getBuildTime());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.SYSTYPE), baseInfor.getSysType());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.AREATYPE), baseInfor.getAreaType());

			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.LAT), baseInfor.getLat());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.ING), baseInfor.getIng());
			mobile_jsonObject.put(constant.getDecode(Constant.mobileInfor.UA), baseInfor.getUa());
			// app信息
			JSONObject app_jsonObject = new JSONObject();
			app_jsonObject.put(constant.getDecode(Constant.appInfor.APPMIDSDKVERSION), baseInfor.getAppMidSdkVersion());
			app_jsonObject.put(constant.getDecode(Constant.appInfor.APPNAME), baseInfor.getAppName());
			app_jsonObject.put(constant.getDecode(Constant.appInfor.APPPACKAGENAME), baseInfor.getAppPackageName());
			app_jsonObject.put(constant.getDecode(Constant.appInfor.APPTARSDKVERSION), baseInfor.getAppTarSdkVersion());
			app_jsonObject.put(constant.getDecode(Constant.appInfor.APPVERSIONCODE), baseInfor.getAppVersionCode());
			app_jsonObject.put(constant.getDecode(Constant.appInfor.APPVERSIONNAME), baseInfor.getAppVersionName());

			JSONObject proj_JSONObject = new JSONObject();
			proj_JSONObject.put(constant.getDecode(Constant.projInfor.PROJID), baseInfor.getProjId());
			proj_JSONObject.put(constant.getDecode(Constant.projInfor.CHANNELID), baseInfor.getChannelId());
			proj_JSONObject.put(constant.getDecode(Constant.projInfor.PROJVERSION), baseInfor.getProjVersion());
			proj_JSONObject.put(constant.getDecode(Constant.projInfor.JARVERSION), baseInfor.getJarVersion());
			proj_JSONObject.put(constant.getDecode(Constant.projInfor.VERSIONCODE), baseInfor.getVersionCode());

			finaljson.put(constant.getDecode(Constant.simInfor.SIMINFOR), sim_jsonObject);
			finaljson.put(constant.getDecode(Constant.mobileInfor.MOBIINFOR), mobile_jsonObject);
			finaljson.put(constant.getDecode(Constant.appInfor.APPINFOR), app_jsonObject);
			finaljson.put(constant.getDecode(Constant.netInfo.NETINFOR), net_jsonObject);
			finaljson.put(constant.getDecode(Constant.projInfor.PROJINFOR), proj_JSONObject);

			baseInfor.setBaseInforJson(finaljson);
		} catch (JSONException e) {

		}
		return finaljson;

	}

	/**
	 * All collection must finish before baseStringToJson is called. The flag lives on BasicInfor,
	 * so once it is set, SIM, app and device details are never gathered again while that object
	 * lives. Project and network details are collected again on every call.
	 */
	public void initData() {

		if (!BasicInfor.getInstance().isFLAG()) {
			initSimInfor();
			initAppInfor();
			initMobiInfor();
			BasicInfor.getInstance().setFLAG(true);
		}

		initProjInfor();
		initNetInfor();

	}
}
