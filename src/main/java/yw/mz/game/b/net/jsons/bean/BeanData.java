/*
 * Holds one ad's fields as plain getters and setters and is serializable, so a whole row can be
 * passed or stored as one object. A single shared instance comes from getInstance, created on the
 * first call; the private field holding it is only ever assigned there. The two getters at the top
 * read PubBean's static fields instead of this object's own state, so every instance, shared or
 * not, returns the same current placement and scene.
 */
package yw.mz.game.b.net.jsons.bean;

import java.io.Serializable;

import yw.mz.game.b.util.PubBean;

/**
 * One ad as the server sends it and the database keeps it.
 */
public class BeanData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Created lazily by getInstance. It is separate from the per-row objects that callers build
	 * with new.
	 */
	private static BeanData beanData;

	/** the one shared instance, which the video download fills with its file */
	public static BeanData getInstance() {
		if (beanData == null) {
			beanData = new BeanData();
		}
		return beanData;
	}

	/** the ad position being shown now */
	public int getPlacementId() {
		// Not stored in the row. A row read back later reports the placement current at the time
		// of the call, not the one it was shown for.
		return PubBean.placementId;
	}

	/** the scene that the server named for the ad being shown now */
	public int getGameState() {
		// Read live from PubBean like the placement, so it follows any later change there.
		return PubBean.gamesState;
	}

	private int id;
	private int style;
	private String appName;
	private String appPackageName;
	private String vdUrl;
	private int vdPauseStatus;
	/**
	 * Address of the ad's page. CPYjzWebView preloads it, and BannerViews hands it to ChildView
	 * for the banner.
	 */
	private String vdPich5Url;
	private String adVersion;
	private String adDirection;
	private String isOneClose;
	private String isSysapp;
	/**
	 * CPgestureListener fires impressions only when this is non-null and not "0".
	 */
	private String adSource;
	/**
	 * Comma-separated tracking URLs. constant.getListUrl splits them and requests each non-blank
	 * one when the page is shown.
	 */
	private String impression;
	private String click;
	private String tracks;
	private String playstart;
	private String playover;
	private String downloadstart;
	private String movie_files;
	private String states;
	private String clickTime;
	private String apkFilePath;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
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

	public String getVdUrl() {
		return vdUrl;
	}

	public void setVdUrl(String vdUrl) {
		this.vdUrl = vdUrl;
	}

	public int getVdPauseStatus() {
		return vdPauseStatus;
	}

	public void setVdPauseStatus(int vdPauseStatus) {
		this.vdPauseStatus = vdPauseStatus;
	}

	public String getVdPich5Url() {
		return vdPich5Url;
	}

	public void setVdPich5Url(String vdPich5Url) {
		this.vdPich5Url = vdPich5Url;
	}

	public String getAdVersion() {
		return adVersion;
	}

	public void setAdVersion(String adVersion) {
		this.adVersion = adVersion;
	}

	public String getAdDirection() {
		return adDirection;
	}

	public void setAdDirection(String adDirection) {
		this.adDirection = adDirection;
	}

	public String getIsOneClose() {
		return isOneClose;
	}

	public void setIsOneClose(String isOneClose) {
		this.isOneClose = isOneClose;
	}

	public String getIsSysapp() {
		return isSysapp;
	}

	public void setIsSysapp(String isSysapp) {
		this.isSysapp = isSysapp;
	}

	public String getAdSource() {
		return adSource;
	}

	public void setAdSource(String adSource) {
		this.adSource = adSource;
	}

	public String getImpression() {
		return impression;
	}

	public void setImpression(String impression) {
		this.impression = impression;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getTracks() {
		return tracks;
	}

	public void setTracks(String tracks) {
		this.tracks = tracks;
	}

	public String getPlaystart() {
		return playstart;
	}

	public void setPlaystart(String playstart) {
		this.playstart = playstart;
	}

	public String getPlayover() {
		return playover;
	}

	public void setPlayover(String playover) {
		this.playover = playover;
	}

	public String getDownloadstart() {
		return downloadstart;
	}

	public void setDownloadstart(String downloadstart) {
		this.downloadstart = downloadstart;
	}

	public String getMovie_files() {
		return movie_files;
	}

	public void setMovie_files(String movie_files) {
		this.movie_files = movie_files;
	}

	public void setStates(String states) {
		this.states = states;
	}

	public String getClickTime() {
		return clickTime;
	}

	public void setClickTime(String clickTime) {
		this.clickTime = clickTime;
	}

	public String getApkFilePath() {
		return apkFilePath;
	}

	public void setApkFilePath(String apkFilePath) {
		this.apkFilePath = apkFilePath;
	}

}
