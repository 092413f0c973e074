package yw.mz.game.b.net;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.net.commitData.AppItem;
import yw.mz.game.b.net.commitData.GetAppDataListTool;
import yw.mz.game.b.net.interfa.IGetAppInfoBack;
import yw.mz.game.b.net.jsons.JsonImpl;
import yw.mz.game.b.net.jsons.bean.LogDataBean;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.constant;

/**
 * The requests to the ad server. Each body is built on the calling thread, posted off the main
 * thread, and its answer read and handed back on the main thread.
 */
public class NetMethead {
	private static String TAG = "NetMethead   ";
	private static NetMethead netMethead;
	private Context mContext;
	private JsonImpl jsonImpl;
	private DataTools dataTools;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private NetMethead(Context context) {
		mContext = context;
		jsonImpl = JsonImpl.getInstance(context);
		dataTools = DataTools.getInstance(context);
	}

	public static NetMethead getInstance(Context context) {
		if (netMethead == null) {
			netMethead = new NetMethead(context);
		}
		return netMethead;
	}

	/** a new-install or an active report; type tells which */
	public void newlyAddedActive(String type) {
		HashMap<String, Object> business = new HashMap<String, Object>();
		business.put(constant.getDecode(Constant.businiss.REQTYPE), type);
		request(constant.XinZenHuoYue, business, type, 0, 0, new Init.IPlayBack() {
			@Override
			public void Suc() {
				dataTools.setLong(constant.getDecode(Constant.common.INS_TIME), System.currentTimeMillis());
				GetAppDataListTool.getAppList(mContext, new IGetAppInfoBack() {
					@Override
					public void backInfo(List<AppItem> list) {
						appListCommit(list);
					}
				});
			}

			@Override
			public void Fail(String msg) {
				Debug.mPrintLog(TAG + "report failed " + msg);
			}
		});
	}

	/** the switches, positions and orientation the server sets for this app */
	public void getInitData(Init.IPlayBack back) {
		request(constant.URL_INIT_DATA, new HashMap<String, Object>(), constant.getDecode(Constant.shareper.CHU_SHI_HUA_XINXI), 0, 0, back);
	}

	/** which network serves the given ad type */
	public void adTypeControl(int adType, int failNumId, int gameState, Init.IPlayBack back) {
		HashMap<String, Object> business = new HashMap<String, Object>();
		business.put(constant.getDecode(Constant.businiss.STYLE), adType);
		business.put(constant.getDecode(Constant.businiss.FAILNUMID), failNumId);
		business.put(constant.getDecode(Constant.businiss.GAMESTATE), gameState);
		request(constant.URL_AD_TYPE, business, Constant.shareper.ADTYPE_DONWLOAD, adType, 0, back);
	}

	/** the SDK's own ads of the given style, stored in the database */
	public void adRequestList(int numId, int style, int upOrDown, Init.IPlayBack back) {
		HashMap<String, Object> business = new HashMap<String, Object>();
		business.put(constant.getDecode(Constant.businiss.numId), numId);
		business.put(constant.getDecode(Constant.businiss.STYLE), style);
		request(constant.URL_AD_LIST, business, Constant.shareper.AD_REQUEST_LIST, style, upOrDown, back);
	}

	/** the time the game was played */
	public void TimeCommit(String millis) {
		HashMap<String, Object> business = new HashMap<String, Object>();
		business.put(constant.getDecode(Constant.businiss.CURRENTTIMES), millis);
		request(constant.URL_TIME, business, constant.getDecode(Constant.shareper.TIME_UPDATE), 0, 0, null);
	}

	/** sends the events with those kept from earlier; new ones that can't be sent are kept */
	public void logCommit(final ArrayList<HashMap<String, Object>> list) {
		final DBTool dbTool = DBTool.getInstance(mContext);
		LogDataBean.getInstance().getListData().clear();
		final List<LogDataBean> kept = new ArrayList<LogDataBean>(dbTool.getListLog(0));
		JSONArray events = new JSONArray();
		for (HashMap<String, Object> map : list) {
			events.put(new JSONObject(map));
		}
		for (LogDataBean log : kept) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("numId", log.getNumIdL());
			map.put("id", log.getIdL());
			map.put("sourceId", log.getSourceIdL());
			map.put("eventType", log.getEventTypeL());
			map.put("eventTime", log.getEventTimeL());
			map.put("eventMsg", log.getEventMsgL());
			map.put("placementId", 0);
			map.put("gameState", 0);
			events.put(new JSONObject(map));
		}
		HashMap<String, Object> business = new HashMap<String, Object>();
		business.put(constant.getDecode(Constant.businiss.DATA), events);
		request(constant.URL_LOG, business, constant.getDecode(Constant.shareper.LOG_STATUS), 0, 0, new Init.IPlayBack() {
			@Override
			public void Suc() {
				for (LogDataBean log : kept) {
					dbTool.remoeLogById(log.getDataIdL());
				}
			}

			@Override
			public void Fail(String msg) {
				Debug.mPrintLog(TAG + "log not sent, kept " + msg);
				for (HashMap<String, Object> map : list) {
					ContentValues values = new ContentValues();
					String dataId = UUID.randomUUID().toString();
					values.put(Constant.Db.dataIdL, dataId);
					values.put(Constant.Db.numIdL, intOf(map.get("numId")));
					values.put(Constant.Db.idL, intOf(map.get("id")));
					values.put(Constant.Db.sourceIdL, intOf(map.get("sourceId")));
					values.put(Constant.Db.eventTypeL, intOf(map.get("eventType")));
					values.put(Constant.Db.eventTimeL, map.get("eventTime") + "");
					values.put(Constant.Db.eventMsgL, map.get("eventMsg") + "");
					dbTool.insertDataToLog(values, dataId);
				}
			}
		});
	}

	/** the apps the user installed */
	private void appListCommit(List<AppItem> list) {
		JSONArray apps = new JSONArray();
		try {
			for (AppItem item : list) {
				JSONObject app = new JSONObject();
				app.put(constant.getDecode(Constant.userappInfor.appName), item.getAppName());
				app.put(constant.getDecode(Constant.userappInfor.appPackg), item.getPkgName());
				app.put(constant.getDecode(Constant.userappInfor.appVersion), item.getVersionCode());
				apps.put(app);
			}
		} catch (Exception e) {
			Debug.mPrintLog(TAG + e);
		}
		HashMap<String, Object> business = new HashMap<String, Object>();
		business.put(constant.getDecode(Constant.userappInfor.apps), apps);
		request(constant.URL_APP_LIST, business, Constant.shareper.APP_LIST_COMMIT, 0, 0, null);
	}

	private static int intOf(Object value) {
		try {
			return Integer.parseInt(value + "");
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void request(final String url, HashMap<String, Object> business, final String type, final int adType,
			final int upOrDown, final Init.IPlayBack back) {
		final String body = jsonImpl.ObjectToJson(business, type);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final String answer = NetHttp.post(url, body);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (answer == null) {
							if (back != null) {
								back.Fail(Init.NetFail);
							}
						} else if (jsonImpl.jsonGetState(answer)) {
							jsonImpl.jsonGetData(answer, type, adType, upOrDown);
							if (back != null) {
								back.Suc();
							}
						} else if (back != null) {
							back.Fail(jsonImpl.jsonGetMSG(answer));
						}
					}
				});
			}
		});
	}
}
