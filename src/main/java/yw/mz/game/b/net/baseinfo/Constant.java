/*
 * Holds the constants shared by the base-info code: network class codes, the SDK version values
 * and groups of key strings. BasicInforTools passes the simInfor, mobileInfor, netInfo, appInfor
 * and projInfor groups through constant.getDecode to name the JSON sections and their fields. Some
 * projInfor keys also name DataTools entries. Each of these groups pairs one section-name entry
 * with its field entries. Changing a string changes the key that every reader and writer of that
 * data uses, so data already stored or sent under the old key would no longer match.
 */
package yw.mz.game.b.net.baseinfo;

public class Constant {
	/**
	 * Codes 0 to 4 for a network class: unknown, Wi-Fi, then 2G, 3G and 4G, each numbered by its
	 * generation.
	 */
	public static final int NETWORK_CLASS_UNKNOWN = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_CLASS_2_G = 2;
	public static final int NETWORK_CLASS_3_G = 3;
	public static final int NETWORK_CLASS_4_G = 4;
	/**
	 * JARCODE is stored unchanged as the jar version, and when passed through getDecode it becomes
	 * the default project version. VERSIONCODE goes unchanged into the project section.
	 */
	public static final String JARCODE = "1.0.7.7";
	
	public static final  int VERSIONCODE=1;
	
	public static class simInfor {
		/**
		 * IMSI through SIMSTATE name the SIM fields, and SIMINFOR names the section that holds
		 * them.
		 */
		public static final String IMSI = "aW1zaQ==";
		public static final String SIMCOUNTRYISO = "c2ltQ291bnRyeUlzbw==";
		public static final String SIMOPERATOR = "c2ltT3BlcmF0b3I=";
		public static final String SIMOPERATORNAME = "c2ltT3BlcmF0b3JOYW1l";
		public static final String SIMSTATE = "c2ltU3RhdGU=";
		public static final String SIMINFOR = "c2ltSW5mb3I=";
	}

	public static class mobileInfor {
		/**
		 * MOBIINFOR names the device section. SYSTYPE and AREATYPE also supply the values of those
		 * two fields, not only their keys.
		 */
		public static final String MOBIINFOR = "bW9iaUluZm9y";

		public static final String IMEI = "aW1laQ==";
		public static final String ANDROIDID = "YW5kcm9pZElk";
		public static final String MOBILEMODEL = "bW9iaWxlTW9kZWw=";
		public static final String MANUFACTURE = "bWFudWZhY3R1cmU=";
		public static final String SYSVERSIONNAME = "c3lzVmVyc2lvbk5hbWU=";
		public static final String SYSVERSIONCODE = "c3lzVmVyc2lvbkNvZGU=";
		public static final String LANGUAGE = "bGFuZ3VhZ2U=";
		public static final String COUNTRY = "Y291bnRyeQ==";
		public static final String PIXEL = "cGl4ZWw=";
		public static final String BUILDTIME = "YnVpbGRUaW1l";
		public static final String SYSTYPE = "c3lzVHlwZQ==";
		public static final String AREATYPE = "YXJlYVR5cGU=";
		public static final String LAT = "bGF0";
		public static final String ING = "SW5n";
		public static final String UA = "dWE=";
	}

	public static class netInfo {
		/**
		 * NETINFOR names the network section, and the other four entries name its fields.
		 */
		public static final String NETINFOR = "bmV0SW5mb3I=";
		public static final String NETID = "bmV0SWQ=";
		public static final String NETTYPE = "bmV0VHlwZQ==";
		public static final String IPADDRESS = "aXBBZGRyZXNz";
		public static final String NETMAC = "bmV0TWFj";
	}

	public static class appInfor {
		/**
		 * APPINFOR names the app section. APPNAME holds the same string as userappInfor.appName,
		 * so both decode to the same key.
		 */
		public static final String APPINFOR = "YXBwSW5mb3I=";
		public static final String APPNAME = "YXBwTmFtZQ==";
		public static final String APPPACKAGENAME = "YXBwUGFja2FnZU5hbWU=";
		public static final String APPMIDSDKVERSION = "YXBwTWlkU2RrVmVyc2lvbg==";
		public static final String APPTARSDKVERSION = "YXBwVGFyU2RrVmVyc2lvbg==";
		public static final String APPVERSIONCODE = "YXBwVmVyc2lvbkNvZGU=";
		public static final String APPVERSIONNAME = "YXBwVmVyc2lvbk5hbWU=";

	}

	public static class userappInfor {
		public static final String apps = "YXBwcw==";
		public static final String appName = "YXBwTmFtZQ==";
		public static final String appPackg = "YXBwUGFja2c=";
		public static final String appVersion = "YXBwVmVyc2lvbg==";

	}

	public static class common {
		public static final String DATA = "ZGF0YQ==";
		public static final String BASICS = "YmFzaWNz";
		public static final String BUSINESS = "YnVzaW5lc3M=";
		public static final String MSG = "bXNn";
		public static final String INS_TIME = "SU5TX1RJTUU=";
		public static final String STATUS = "c3RhdHVz";

	}

	public static class projInfor {
		/**
		 * PROJID, CHANNELID and PROJVERSION are used both as DataTools keys and as JSON field
		 * keys. JARVERSION and VERSIONCODE are used only as JSON keys, and PROJINFOR names the
		 * section.
		 */
		public static final String PROJID = "cHJvaklk";
		public static final String CHANNELID = "Y2hhbm5lbElk";
		public static final String PROJVERSION = "cHJvalZlcnNpb24=";
		public static final String JARVERSION = "amFyVmVyc2lvbg==";
		public static final String PROJINFOR = "cHJvakluZm9y";
		public static final String VERSIONCODE = "dmVyc2lvbkNvZGU=";
	}

	public static class shareper {

		public static final String CHU_SHI_HUA_XINXI = "CHU_SHI_HUA_XINXI";
		public static final String FIRST_TIME = "RklSU1RfVElNRQ==";
		public static final String PROD_STATUS = "UFJPRF9TVEFUVVM=";
		public static final String TIME_UPDATE = "VElNRV9VUERBVEU=";
		public static final String SALE_STATUS = "U0FMRV9TVEFUVVM=";
		public static final String LOG_STATUS = "TE9HX1NUQVRVUw==";
		public static final String AD_PRIORITY = "QURfUFJJT1JJVFk=";
		public static final String ADTYPE_DONWLOAD = "ADTYPE_DONWLOAD";
		public static final String APP_LIST_COMMIT = "APP_LIST_COMMIT";
		public static final String AD_REQUEST_LIST = "AD_REQUEST_LIST";
		public static final String ACTION_STATUS = "QUNUSU9OX1NUQVRVUw==";
		public static final String JUHEXIAFA_MZXIAFA = "JUHEXIAFA_MZXIAFA";
		public static final String JUHEGUANGGAOOK = "JUHEGUANGGAOOK";
		

	}

	public static class businiss {
		/**
		 * DATA holds the same string as common.DATA. placementId and gameState are plain words,
		 * while GAMESTATE has the same form as the rest of the group, so the two game-state
		 * entries are different strings.
		 */
		public static final String DATA = "ZGF0YQ==";
		public static final String FAILNUMID = "ZmFpbE51bUlk";
		public static final String id = "aWQ=";
		public static final String placementId = "placementId";
		public static final String eventTime = "ZXZlbnRUaW1l";
		public static final String eventType = "ZXZlbnRUeXBl";
		public static final String eventMsg = "ZXZlbnRNc2c=";
		public static final String DATAID = "ZGF0YUlk";
		public static final String CURRENTTIMES = "Y3VycmVudFRpbWVz";
		public static final String STYLE = "c3R5bGU=";
		public static final String sourceId = "c291cmNlSWQ=";

		public static final String REQTYPE = "cmVxVHlwZQ==";
		public static final String gameState = "gameState";
		public static final String GAMESTATE = "Z2FtZVN0YXRl";
		public static final String numId = "bnVtSWQ=";

	}

	public static class Db {
		/**
		 * Db holds a database version number, the database and table names, and column names, all
		 * written as readable words, unlike the key groups above.
		 */
		public static final int VERSION = 3;

		// 数据库名称
		public static final String DbName = "LJDbName1";

		/**
		 * Constant names and their string values differ here, for example TableName105Log holds
		 * "TableName10Log" and TableName105SdkAd holds "TableName1077Ad". The value, not the
		 * constant name, is what names the table, so trace table use by the value.
		 */
		public static final String TableName105Log = "TableName10Log";
		public static final String TableName105SdkAd = "TableName1077Ad";
		public static final String TableName105ThreeSdk = "TableName105ThreeSdk";

		// common
		public static final String appName = "appName";
		public static final String appkey = "appkey";
		public static final String appPackageName = "appPackageName";
		public static final String adSource = "adSource";
		public static final String adDirection = "adDirection";
		public static final String versionCode = "versionCode";
		public static final String ggid = "ggid";
		public static final String isSysapp = "isSysapp";
		public static final String isOneClose = "isOneClose";
		public static final String styles = "styles";
		public static final String clickTime = "clickTime";
		public static final String states = "states";
		public static final String impression = "impression";
		public static final String click = "click";
		public static final String tracks = "track";
		public static final String unitId = "unitId";
		public static final String apk_files_path = "apk_files";
		public static final String movie_files = "movie_files";
		public static final String upOrDown = "upOrDown";
		public static final String downloadstart = "downloadstart";
		public static final String playstart = "playstart";
		public static final String playover = "playover";

		// 基础信息
		public static final String numId = "numId";
		/**
		 * The columns ending in L mirror the businiss event entries id, sourceId, dataId,
		 * eventType, eventTime, eventMsg and numId.
		 */
		public static final String idL = "idL";
		public static final String sourceIdL = "sourceIdL";
		public static final String dataIdL = "dataIdL";
		public static final String eventTypeL = "eventTypeL";
		public static final String eventTimeL = "eventTimeL";
		public static final String eventMsgL = "eventMsgL";
		public static final String numIdL = "numIdL";

		public static final String vdUrl = "vdUrl";
		public static final String vdPauseStatus = "vdPauseStatus";
		public static final String vdPich5Url = "vdPich5Url";

	}

}
