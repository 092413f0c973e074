package yw.mz.game.b.net.commitData;

/**
 * One app installed by the user.
 */
public class AppItem {
	private String appName;
	private String pkgName;
	private String versionCode;

	public AppItem(String appName, String pkgName, String versionCode) {
		this.appName = appName;
		this.pkgName = pkgName;
		this.versionCode = versionCode;
	}

	public String getAppName() {
		return appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getVersionCode() {
		return versionCode;
	}
}
