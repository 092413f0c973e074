package yw.mz.game.b.net.baseinfo;

import org.json.JSONObject;

/**
 * The device, network, app and project facts sent with every request.
 */
public class BasicInfor {
	private static BasicInfor basicInfor;
	/** true once the device and app fields, which don't change, are read */
	private boolean FLAG;

	public static BasicInfor getInstance() {
		if (basicInfor == null) {
			basicInfor = new BasicInfor();
		}
		return basicInfor;
	}

	public boolean isFLAG() {
		return FLAG;
	}

	public void setFLAG(boolean FLAG) {
		this.FLAG = FLAG;
	}

	private String imsi;
	private String simCountryIso;
	private String simOperator;
	private String simOperatorName;
	private String simState;
	private String netId;
	private String netType;
	private String ipAddress;
	private String netMac;
	private String imei;
	private String androidId;
	private String mobileModel;
	private String manufacture;
	private String sysVersionName;
	private String sysVersionCode;
	private String language;
	private String country;
	private String pixel;
	private String buildTime;
	private String sysType;
	private String areaType;
	private String lat;
	private String ing;
	private String ua;
	private String appName;
	private String appPackageName;
	private String appMidSdkVersion;
	private String appTarSdkVersion;
	private String appVersionCode;
	private String appVersionName;
	private String projId;
	private String channelId;
	private String projVersion;
	private String jarVersion;
	private int versionCode;
	private JSONObject baseInforJson;

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getSimCountryIso() {
		return simCountryIso;
	}

	public void setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
	}

	public String getSimOperator() {
		return simOperator;
	}

	public void setSimOperator(String simOperator) {
		this.simOperator = simOperator;
	}

	public String getSimOperatorName() {
		return simOperatorName;
	}

	public void setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
	}

	public String getSimState() {
		return simState;
	}

	public void setSimState(String simState) {
		this.simState = simState;
	}

	public String getNetId() {
		return netId;
	}

	public void setNetId(String netId) {
		this.netId = netId;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getNetMac() {
		return netMac;
	}

	public void setNetMac(String netMac) {
		this.netMac = netMac;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getMobileModel() {
		return mobileModel;
	}

	public void setMobileModel(String mobileModel) {
		this.mobileModel = mobileModel;
	}

	public String getManufacture() {
		return manufacture;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getSysVersionName() {
		return sysVersionName;
	}

	public void setSysVersionName(String sysVersionName) {
		this.sysVersionName = sysVersionName;
	}

	public String getSysVersionCode() {
		return sysVersionCode;
	}

	public void setSysVersionCode(String sysVersionCode) {
		this.sysVersionCode = sysVersionCode;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPixel() {
		return pixel;
	}

	public void setPixel(String pixel) {
		this.pixel = pixel;
	}

	public String getBuildTime() {
		return buildTime;
	}

	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}

	public String getSysType() {
		return sysType;
	}

	public void setSysType(String sysType) {
		this.sysType = sysType;
	}

	public String getAreaType() {
		return areaType;
	}

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getIng() {
		return ing;
	}

	public void setIng(String ing) {
		this.ing = ing;
	}

	public String getUa() {
		return ua;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public String getAppMidSdkVersion() {
		return appMidSdkVersion;
	}

	public void setAppMidSdkVersion(String appMidSdkVersion) {
		this.appMidSdkVersion = appMidSdkVersion;
	}

	public String getAppTarSdkVersion() {
		return appTarSdkVersion;
	}

	public void setAppTarSdkVersion(String appTarSdkVersion) {
		this.appTarSdkVersion = appTarSdkVersion;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public String getProjId() {
		return projId;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getProjVersion() {
		return projVersion;
	}

	public void setProjVersion(String projVersion) {
		this.projVersion = projVersion;
	}

	public String getJarVersion() {
		return jarVersion;
	}

	public void setJarVersion(String jarVersion) {
		this.jarVersion = jarVersion;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setBaseInforJson(JSONObject baseInforJson) {
		this.baseInforJson = baseInforJson;
	}

}
