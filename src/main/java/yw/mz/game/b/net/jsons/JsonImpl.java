package yw.mz.game.b.net.jsons;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.baseinfo.BasicInforTools;
import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.xx.model.bean.AdPositionBean;
import yw.mz.game.b.xx.model.bean.AdisStartStateBean;

public class JsonImpl {
	private Context mContext = null;
	private static String TAG = "JsonImpl   ";
	private static JsonImpl jsonImpl = null;

	private JsonImpl(Context myct) {
		mContext = myct;
	}

	/**
	 * 获得JsonImpl的单例对象
	 * 
	 * @param c
	 * @return
	 */
	public static JsonImpl getInstance(Context c) {
		if (jsonImpl == null) {
			jsonImpl = new JsonImpl(c);
		}
		return jsonImpl;
	}

	// **************************************
	// 将数据和json格式进行转换&以下为打包
	// **************************************

	/**
	 * 将对象转换为json格式的String对象
	 * 
	 * @param businiss
	 * @param type
	 * @return
	 */
	public String ObjectToJson(HashMap<String, Object> businiss, String type) {
		BasicInforTools.getInstance(mContext).initData();
		JSONObject basics = BasicInforTools.getInstance(mContext).baseStringToJson();
		JSONObject infors = new JSONObject();
		JSONObject busin = new JSONObject();
		if (type.equals(constant.getDecode(Constant.shareper.FIRST_TIME)) || type.equals(constant.getDecode(Constant.shareper.ACTION_STATUS))) {
			try {
				busin.put(constant.getDecode(Constant.businiss.REQTYPE),
						businiss.get(constant.getDecode(Constant.businiss.REQTYPE)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type
				.equals(constant.getDecode(Constant.shareper.PROD_STATUS))) {
			try {
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type.equals(constant.getDecode(Constant.shareper.TIME_UPDATE))) {
			try {
				busin.put(constant.getDecode(Constant.businiss.CURRENTTIMES),
						businiss.get(constant.getDecode(Constant.businiss.CURRENTTIMES)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type.equals(constant.getDecode(Constant.shareper.LOG_STATUS))) {
			try {
				busin.put(constant.getDecode(Constant.businiss.DATA),
						businiss.get(constant.getDecode(Constant.businiss.DATA)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type.equals(constant.getDecode(Constant.shareper.SALE_STATUS))) {
			try {
				busin.put(constant.getDecode(Constant.businiss.id),
						businiss.get(constant.getDecode(Constant.businiss.id)));
				busin.put(
						constant.getDecode(Constant.businiss.DATAID),
						businiss.get(constant.getDecode(Constant.businiss.DATAID)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type.equals(Constant.shareper.JUHEGUANGGAOOK)) {
			try {
				busin.put(constant.getDecode(Constant.businiss.DATA),
						businiss.get(constant.getDecode(Constant.businiss.DATA)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type.equals(Constant.shareper.JUHEXIAFA_MZXIAFA)) {
			try {
				Debug.mPrintLog(TAG
						+ "ObjectToJson  sdk平台下发adFlyhi广告下发合并接口");
				busin.put(constant.getDecode(Constant.businiss.numId),
						businiss.get(constant.getDecode(Constant.businiss.numId)));
				busin.put(constant.getDecode(Constant.businiss.STYLE),
						businiss.get(constant.getDecode(Constant.businiss.STYLE)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (type.equals(Constant.shareper.ADTYPE_DONWLOAD)) { // 广告类型下发
			try {
				Debug.mPrintLog(TAG + "ObjectToJson  广告类型下发接口");
				busin.put(constant.getDecode(Constant.businiss.STYLE),
						businiss.get(constant.getDecode(Constant.businiss.STYLE)));
				busin.put(
						constant.getDecode(Constant.businiss.FAILNUMID),
						businiss.get(constant.getDecode(Constant.businiss.FAILNUMID)));
				busin.put(
						constant.getDecode(Constant.businiss.GAMESTATE),
						businiss.get(constant.getDecode(Constant.businiss.GAMESTATE)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (Constant.shareper.AD_REQUEST_LIST.equals(type)) {
			try {
				Debug.mPrintLog(TAG + "ObjectToJson adFlyhi多条广告下发");
				busin.put(constant.getDecode(Constant.businiss.numId),
						businiss.get(constant.getDecode(Constant.businiss.numId)));
				busin.put(constant.getDecode(Constant.businiss.STYLE),
						businiss.get(constant.getDecode(Constant.businiss.STYLE)));
				infors.put(constant.getDecode(Constant.common.BUSINESS),
						busin);
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		} else if (Constant.shareper.CHU_SHI_HUA_XINXI.equals(type)) {
			try {
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson " + e.toString());
			}
		} else if (Constant.shareper.APP_LIST_COMMIT.equals(type)) { // Json格式封装

			try {
				infors.put(constant.getDecode(Constant.userappInfor.apps),
						businiss.get(constant.getDecode(Constant.userappInfor.apps)));
				infors.put(constant.getDecode(Constant.common.BASICS),
						basics);
				Debug.mPrintLog(TAG + "ObjectToJson 上传的App裂表信息=");
			} catch (Exception e) {
				Debug.mPrintLog(TAG + "ObjectToJson" + e.toString());
			}
		}
		return infors.toString();
	}

	// ******************************
	// 以下都是将返回的数据转换/填充到本地进行数据加工处理
	// ******************************

	/**
	 * 获得得到的json格式下的成功与否的属性
	 * 
	 * @param str
	 * @return
	 */
	public boolean jsonGetState(String str) {
		boolean state = false;
		try {
			JSONObject myjsons = new JSONObject(str);
			state = myjsons
					.getBoolean(constant.getDecode(Constant.common.STATUS));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 解析json数据内容
	 * 
	 * @param str
	 * @param type 接口类型，决定解析方式
	 * @param requestADType 请求的广告类型
	 * @param isUpOrDonw 判断是否是上传和下载接口
	 */
	// 解析数据
	public void jsonGetData(String str, String type, int requestADType,
			int isUpOrDonw) {
		JSONObject mydata = null;
		try {
			JSONObject myjsons = new JSONObject(str);
			if (Constant.shareper.AD_PRIORITY.equals(type)) {
				myjsons.getJSONArray(constant.getDecode(Constant.common.DATA));
			} else {
				mydata = myjsons
						.getJSONObject(constant.getDecode(Constant.common.DATA));
			}
			if (Constant.shareper.PROD_STATUS.equals(type)) {
			} else if (Constant.shareper.FIRST_TIME.equals(type) || Constant.shareper.ACTION_STATUS.equals(type)) {
				Debug.mPrintLog(TAG
						+ "jasonToData 新增或者活跃添加到缓存中---！！！");
			} else if (Constant.shareper.TIME_UPDATE.equals(type) || Constant.shareper.JUHEGUANGGAOOK.equals(type) || Constant.shareper.LOG_STATUS.equals(type)) {
			} else if (Constant.shareper.ADTYPE_DONWLOAD.equals(type)) { // 广告类型下发接口
				Debug.mPrintLog(TAG + "");
				adTypeAndADSDK(mydata, requestADType);
			} else if (Constant.shareper.AD_REQUEST_LIST.equals(type)) { // 多条广告下发接口
				Debug.mPrintLog(TAG + "jasonToData 多条广告下发接口 ");
				ADjasonListToData(mydata, isUpOrDonw);
			} else if (Constant.shareper.CHU_SHI_HUA_XINXI.equals(type)) {
				Debug.mPrintLog(TAG + "");
				appInitData(mydata);
			} else if (Constant.shareper.APP_LIST_COMMIT.equals(type)) {
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Debug.mPrintLog(TAG + "jsonToData is bug=" + e.toString());
		}
	}

	/**
	 * 解析广告类型解析
	 * 
	 * @param mydata
	 * @throws JSONException
	 */
	private void adTypeAndADSDK(JSONObject mydata, int requestADType)
			throws JSONException {
		String Ad_type = "";
		if (!mydata
				.isNull("sendSpaceTimes")) {
			// 将广告展示的时间间隔进行记录
			if (!mydata
					.isNull("numId")) {
				if (mydata.getInt("numId") != 0) {
					DataTools.getInstance(mContext).setInt("fcpnumId",
							mydata.getInt("numId"));
				}
			}
			if (!mydata
					.isNull("appkey")) {
				if (!"".equals(mydata.getString("appkey"))) {
					DataTools.getInstance(mContext).setString(
							"fcpappkey",
							mydata.getString("appkey"));
				}
			}
			if (!mydata
					.isNull("unitID")) {
				if (!"".equals(mydata.getString("unitID"))) {
					DataTools.getInstance(mContext).setString(
							"fcpunitID",
							mydata.getString("unitID"));
				}
			}
			if (!mydata
					.isNull("sendSpaceTimes")) {
				DataTools.getInstance(mContext).setInt(
						"SENDSPACETIMES",
						mydata.getInt("sendSpaceTimes"));
			}

			if (!mydata.isNull("gameState")) {
				PubBean.gamesState = mydata.getInt("gameState");
			}
			if (!mydata.isNull("showType")) {
				DataTools.getInstance(mContext).setInt("SHOWTYPE",
						mydata.getInt("showType"));
			}
			if (!mydata
					.isNull("adFrame")) {
				DataTools.getInstance(mContext).setString(
						"ADFRAME",
						mydata.getString("adFrame"));
			}

			Debug.mPrintLog(TAG + "广告类型下发接口 时间间隔："
					+ mydata.getInt("sendSpaceTimes")
					+ "   游戏状态："
					+ mydata.opt("gameState")
					+ " "
					+ "" + mydata.opt("showType")
					+ "       悬浮的位置banner的打小:"
					+ mydata.opt("adFrame")
					+ "广告主动调用的广告类型=" + requestADType + " 请求type=" + requestADType);
		} else {
			if (requestADType == 7) {
				Ad_type = "_CP";
			} else if (requestADType == 4) {
				Ad_type = "_QP";
			} else if (requestADType == 1) {
				Ad_type = "";
			} else if (requestADType == 6) {
				Ad_type = "_KP";
			} else if (requestADType == 3) {
				Ad_type = "_BANNER";
			} else if (requestADType == 5) {
				Ad_type = "_HJ";
			}
			if (!mydata
					.isNull("numId")) {
				if (mydata.getInt("numId") != 0) {
					DataTools.getInstance(mContext).setInt("numid"+Ad_type,
							mydata.getInt("numId"));
				}
			}
			if (!mydata
					.isNull("appkey")) {
				if (!"".equals(mydata.getString("appkey"))) {
					DataTools.getInstance(mContext).setString("appkey"+Ad_type,
							mydata.getString("appkey"));
				}
			}
			if (!mydata
					.isNull("unitID")) {
				if (!"".equals(mydata.getString("unitID"))) {
					DataTools.getInstance(mContext).setString("unitID"+Ad_type,
							mydata.getString("unitID"));

				}
			}

		}

	}

	/**
	 * 解析多条广告的下发
	 * 
	 * @param mydata
	 * @throws JSONException
	 */
	private void ADjasonListToData(JSONObject mydata, int isUpOrDonw)
			throws JSONException {
		Debug.mPrintLog(TAG + "jasonToData 多条广告下发成功 ");
		if (!mydata.isNull("numId")
				&& (mydata.getInt("numId") != 0)) {
			DataTools.getInstance(mContext).setInt("numid",
					mydata.getInt("numId"));
		}
		if ((!mydata.isNull("appkey"))
				&& (!"".equals(mydata.getString("appkey")))) {
			if (mydata.getString("appkey") != null) {
				DataTools.getInstance(mContext).setString(
						"appkey",
						mydata.getString("appkey").trim());
			}
		}
		if ((!mydata.isNull("unitID"))
				&& (!"".equals(mydata.getString("unitID")))) {
			if (mydata.getString("unitID") != null) {
				DataTools.getInstance(mContext).setString(
						"unitID",
						mydata.getString("unitID").trim());
			}
		}

		if (mydata.isNull("mydatad")) {
			return;
		}
		// 获取到JSON下的广告数组
		JSONArray mzDataArray = mydata.getJSONArray("mydatad");
		ArrayList<BeanData> list = new ArrayList<BeanData>();

		int Adtype = 0;
		if (mzDataArray != null) {
			for (int i = 0; i < mzDataArray.length(); i++) {
				JSONObject mzData = mzDataArray.getJSONObject(i); // 获得数组下的数据对象
				BeanData mzBeanData = new BeanData(); // 存进数据数组的对象
				if (!mzData.isNull("id")) {
					mzBeanData.setId(mzData.getInt("id"));
				}
				if (!mzData.isNull("appName")) {
					mzBeanData.setAppName(mzData.getString("appName"));
				}
				if (!mzData.isNull("appPackageName")) {
					mzBeanData.setAppPackageName(mzData.getString("appPackageName"));
				}
				if (!mzData.isNull("style")) {
					mzBeanData.setStyle(mzData.getInt("style"));
				}
				if (!mzData.isNull("vdUrl")) {
					mzBeanData.setVdUrl(mzData.getString("vdUrl"));
				}
				if (!mzData.isNull("vdPauseStatus")) {
					mzBeanData.setVdPauseStatus(mzData.getInt("vdPauseStatus"));
				}
				if (!mzData.isNull("vdPich5Url")) {
					mzBeanData.setVdPich5Url(mzData.getString("vdPich5Url"));
				}
				if (!mzData.isNull("adVersion")) {
					mzBeanData.setAdVersion(mzData.getString("adVersion"));
				}
				if (!mzData.isNull("adDirection")) {
					mzBeanData.setAdDirection(mzData.getString("adDirection"));
				}
				if (!mzData.isNull("isOneClose")) {
					mzBeanData.setIsOneClose(mzData.getString("isOneClose"));
				}
				if (!mzData.isNull("isSysapp")) {
					mzBeanData.setIsSysapp(mzData.getString("isSysapp"));
				}
				if (!mzData.isNull("adSource")) {
					mzBeanData.setAdSource(mzData.getString("adSource"));
				}
				if (!mzData.isNull("impression")) {
					mzBeanData.setImpression(mzData.getString("impression"));
				}
				if (!mzData.isNull("click")) {
					mzBeanData.setClick(mzData.getString("click"));
				}
				if (!mzData.isNull("track")) {
					mzBeanData.setTracks(mzData.getString("track"));
				}
				if (!mzData.isNull("playstart")) {
					mzBeanData.setPlaystart(mzData.getString("playstart"));
				}
				if (!mzData.isNull("playover")) {
					mzBeanData.setPlayover(mzData.getString("playover"));
				}
				if (!mzData.isNull("downloadstart")) {
					mzBeanData
							.setDownloadstart(mzData.getString("downloadstart"));
				}
				// 填进数据库中去的内容
				ContentValues values = new ContentValues();
				values.put(Constant.Db.ggid,
						mzBeanData.getId() + "");
				values.put(Constant.Db.appName,
						mzBeanData.getAppName());
				values.put(
						Constant.Db.appPackageName,
						mzBeanData.getAppPackageName() + "");
				values.put(Constant.Db.styles, mzBeanData.getStyle());
				values.put(Constant.Db.vdUrl, mzBeanData.getVdUrl());
				values.put(Constant.Db.vdPauseStatus,
						mzBeanData.getVdPauseStatus());
				values.put(Constant.Db.vdPich5Url,
						mzBeanData.getVdPich5Url());
				values.put(Constant.Db.movie_files, "");
				values.put(Constant.Db.states,
						DBTool.stateNoPlay);
				if (isUpOrDonw == DBTool.isUp) {
					values.put(Constant.Db.upOrDown,DBTool.isUp + "");
				} else {
					values.put(Constant.Db.upOrDown,DBTool.isDonw + "");
				}
				values.put(Constant.Db.versionCode,
						mzBeanData.getAdVersion());
				values.put(Constant.Db.adDirection,
						mzBeanData.getAdDirection());
				values.put(Constant.Db.isOneClose,
						mzBeanData.getIsOneClose());
				values.put(Constant.Db.isSysapp,
						mzBeanData.getIsSysapp());
				values.put(Constant.Db.adSource,
						mzBeanData.getAdSource());
				values.put(Constant.Db.impression,
						mzBeanData.getImpression());
				values.put(Constant.Db.click, mzBeanData.getClick());
				values.put(Constant.Db.tracks,
						mzBeanData.getTracks());
				values.put(Constant.Db.playstart,
						mzBeanData.getPlaystart());
				values.put(Constant.Db.playover,
						mzBeanData.getPlayover());
				values.put(Constant.Db.downloadstart,
						mzBeanData.getDownloadstart());
				Debug.mPrintLog(TAG + "广告组链接" + "adSource="
						+ mzBeanData.getAdSource() + " \n impression="
						+ mzBeanData.getImpression() + "\n click="
						+ mzBeanData.getClick() + "\n  tracks="
						+ mzBeanData.getTracks() + "\n playstart="
						+ mzBeanData.getPlaystart() + "\n over="
						+ mzBeanData.getPlayover() + " \n downloadstart="
						+ mzBeanData.getDownloadstart());
				DBTool.getInstance(mContext).insert(
						values,
						mzBeanData.getId() + "",
						mzBeanData.getStyle() + "");
				list.add(mzBeanData);
				Adtype = mzBeanData.getStyle();
			}

			PubBean.getInstance().setListData(list);

			if (Adtype == 7) {
				PubBean.adCpNum = list.size();
			} else if (Adtype == 4) {
				PubBean.adQpNum = list.size();
			}
			LogCommitUtiles.commitLoadDataSucList(list);// 写入日志
		}
	}

	/**
	 * 解析初始化接口的数据
	 * 
	 * @param mydata
	 * @throws JSONException
	 */
	private void appInitData(JSONObject mydata) throws JSONException {
		Debug.mPrintLog(TAG + "");
		ArrayList<AdisStartStateBean> mList = new ArrayList<AdisStartStateBean>();
		int i;
		// 控制广告开启状态的bean
		if (!mydata
				.isNull("adFlyhiStateControl")) {

			JSONArray stateControlList = mydata.getJSONArray("adFlyhiStateControl");
			for (i = 0; i < stateControlList.length(); i++) {
				JSONObject stateItem = stateControlList.getJSONObject(i);
				String sendSpaceTimes = "0";
				String style = "0";
				String status = "0";
				if (!stateItem.isNull("sendSpaceTimes")) {
					sendSpaceTimes = stateItem.getString("sendSpaceTimes");
					Debug.mPrintLog(TAG + "频率的时长是="
							+ sendSpaceTimes + "  int解析="
							+ stateItem.getInt("sendSpaceTimes"));
				}
				if (!stateItem.isNull("id")) {
					style = stateItem.getString("id");
				}
				if (!stateItem.isNull("status")) {
					status = stateItem.getString("status");
				}
				AdisStartStateBean bens = new AdisStartStateBean(status, style,
						sendSpaceTimes);
				mList.add(bens);
			}
			AdisStartStateBean.setmList(mContext, mList);
		}
		// 广告位置的控制状态
		ArrayList<AdPositionBean> mPositionList = new ArrayList<AdPositionBean>();
		if (!mydata
				.isNull("adFlyhiPlacementControl")) {
			JSONArray placementControlList = mydata.getJSONArray("adFlyhiPlacementControl");
			for (i = 0; i < placementControlList.length(); i++) {
				JSONObject placeItem = placementControlList.getJSONObject(i);
				String style = "0";
				String status = "0";
				if (!placeItem.isNull("id")) {
					style = placeItem.getString("id");
				}
				if (!placeItem.isNull("status")) {
					status = placeItem.getString("status");
				}
				AdPositionBean benas = new AdPositionBean(status, style);
				mPositionList.add(benas);
			}
			AdPositionBean.setmList(mPositionList);
		}
		// 横竖屏初始化数据
		if (!mydata
				.isNull("adDirectionControl")) {
			JSONObject con = mydata.getJSONObject("adDirectionControl");
			if (!con.isNull("status")) { // 横竖屏状态
				PubBean.directionControl = con.getInt("status");
			} else {
				Debug.mPrintLog(TAG + "初始化数据中控制横竖屏的参数没有下发");
			}
		} else {
			Debug.mPrintLog(TAG + "初始化数据中控制横竖屏的参数没有下发");
		}
	}

	/**
	 * 返回消息中MSG
	 * 
	 * @param str
	 * @return
	 */
	public String jsonGetMSG(String str) {
		String msg = "";
		try {
			JSONObject myjsons = new JSONObject(str);
			msg = myjsons
					.getString(constant.getDecode(Constant.common.MSG));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}

}
