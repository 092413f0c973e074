/*
 * Holds one ad network's number, app key and unity id through setters only. The lazily created
 * shared instance gathers such objects in a list through addOneData.
 */
package yw.mz.game.b.net.jsons.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad network's keys as the network table keeps them.
 */
public class SdkDataBean {
	private static SdkDataBean instance;
	private final List<SdkDataBean> listData = new ArrayList<SdkDataBean>();

	public static SdkDataBean getInstance() {
		if (instance == null) {
			instance = new SdkDataBean();
		}
		return instance;
	}

	public void addOneData(SdkDataBean one) {
		listData.add(one);
	}

	/**
	 * Returns the live list itself, so additions made anywhere show up here.
	 */
	public List<SdkDataBean> getListData() {
		return listData;
	}

	private int numId;
	private String appKey;
	private String unityId;

	public void setNumId(int numId) {
		this.numId = numId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setUnityId(String unityId) {
		this.unityId = unityId;
	}

}
