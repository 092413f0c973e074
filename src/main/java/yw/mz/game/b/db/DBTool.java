/*
 * Stores and reads ad records, third-party SDK key records and event log records in three SQLite
 * tables: TableName1077Ad, TableName105ThreeSdk and TableName10Log. One shared instance from
 * getInstance wraps the dbs object. Each database method locks on dbs, opens a readable or
 * writable database from it, runs its query or change and, in most methods, closes that database
 * before returning. Ad rows are keyed by the ggid and styles pair and carry a states value of "0",
 * "1" or "2". The ad read methods keep only rows whose states is "0" and whose styles and upOrDown
 * match the arguments, then copy each row column by column into a BeanData.
 */
package yw.mz.game.b.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.net.jsons.bean.LogDataBean;
import yw.mz.game.b.net.jsons.bean.SdkDataBean;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/**
 * 数据库工具类
 * 
 */
public class DBTool {

	/**
	 * Values written to the states column. getDateToBean, getDateToBeanList and IfTwoInfors all
	 * compare states against stateNoPlay, so only rows still holding "0" are offered for play.
	 */
	public static String stateIsPlay = "1"; // 已播放
	public static String stateNoFilePathNoPlay = "2"; // 没有文件，未播放
	public static String stateNoPlay = "0"; // 未播放
	private String TAG = "DBTool   ";
	/**
	 * Source of every database handle and also the lock object every method synchronizes on, so
	 * reads and writes from different threads run one at a time.
	 */
	private Db dbs;
	private DBTool(Context context){
		dbs = new Db(context);
	}
	private static DBTool dbTool;
	/**
	 * Creates the instance lazily on first call and keeps the Context of that first call; contexts
	 * passed in later calls are ignored. The class-level synchronized keeps two threads from
	 * building two instances.
	 */
	public static synchronized DBTool getInstance(Context context){
		if(dbTool==null){
			dbTool = new DBTool(context);
		}
		return dbTool;
	}
	//同ggid同styles的广告已存在时更新，否则插入
	public boolean insert(ContentValues values,String ggids,String styles){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			Debug.mPrintLog(TAG+"插入数据库的这条广告的id是="+ggids);
			// Runs only to count matches for the chosen pair; its rows are never read, and it is
			// closed after the update or insert.
			Cursor cursor = db.rawQuery("select * from TableName1077Ad where ggid = ? and styles = ? ", new String[]{ggids,styles});
			long id = 0;
			if (cursor.getCount() > 0) {
				// The where clause lists styles before ggid, the reverse of the query above, but
				// binds the same pair. Here id holds the count of updated rows, not a row id.
				id = db.update("TableName1077Ad", values, "styles=? and ggid = ? ", new String[]{""+styles,""+ggids});
				Debug.mPrintLog(TAG+"插入数据库的时候排重了的广告的id  ="+ggids+"  修改后后返回int值="+id);
			} else {
				Debug.mPrintLog(TAG+"数据库没有   id="+ggids+"  的这条数据");
				// SQLiteDatabase.insert returns the new row id, or -1 on error, which makes the
				// result below false.
				id = db.insert("TableName1077Ad", null, values);
			}
			cursor.close();
			db.close();
			Debug.mPrintLog(TAG+"插入广告数据到数据库成功否="+id);
			return id > 0;
		}
	
	}
	/**
	 * 更新 指定广告ID 的 视频文件路径
	 * @param filesPath 视频文件路径
	 * @return
	 */
	public boolean updateFilePath(String filesPath,String ggId,String style){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("movie_files", filesPath);
		
			int result = db.update("TableName1077Ad", cv,
					"ggid=? and styles =?", new String[]{ggId,style});
			Debug.mPrintLog(TAG+"改变数据库中数据状态成功否="+result);
			db.close();
			return result > 0;
		}
	}
	/**
	 * 更新 指定广告ID 的 apk文件路径
	 * @param apkfilesPath apk文件路径
	 * @return
	 */
	public boolean updateApkPath(String apkfilesPath,String ggId,String style){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("apk_files", apkfilesPath);
		
			int result = db.update("TableName1077Ad", cv,
					"ggid=? and styles =?", new String[]{ggId,style});
			Debug.mPrintLog(TAG+"改变数据库中数据状态成功否="+result);
			db.close();
			return result > 0;
		}
	}
	/**
	 * 更新 该条广告的点击时间为当前时间
	 * @param ggId  广告id
	 * @param styles  广告类型
	 * @return
	 */
	public boolean updateClickTime(int ggId,int styles){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("clickTime", System.currentTimeMillis()+"");
		
			int result = db.update("TableName1077Ad", cv,
					"ggid=? and styles=?", new String[]{""+ggId,""+styles});
			Debug.mPrintLog(TAG+"改变数据库中数据状态成功否="+result);
			db.close();
			return result > 0;
		}
	}
	/**
	 * 更新 广告状态
	 * @param status
	 * @param isPlayEnd 为true时更新该类型该上下架标记的所有广告
	 * @return
	 */
	public boolean updateState(int ggId,String status,String styles,int isup,boolean isPlayEnd){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("states", status);
			int result = 0;
			int playEnd = 0;
			// With isPlayEnd true, ggId is ignored and every row of this styles and upOrDown gets
			// the new state. For example, styles "4" with isup 1 changes all listed ads of style
			// 4, not just one.
			if(isPlayEnd){
				playEnd = db.update("TableName1077Ad", cv,
						"styles=? and upOrDown =?", new String[]{styles,isup+""});
			}else{
				result = db.update("TableName1077Ad", cv,
						"ggid=? and styles=? and upOrDown =?", new String[]{""+ggId,styles,isup+""});
			}
			
			Debug.mPrintLog(TAG+"改变数据库中数据状态成功否="+result+"    playEnd="+playEnd+" isplayEnd="+isPlayEnd);
			db.close();
			// Only one branch runs, so the sum is the count of rows that branch changed.
			return result + playEnd > 0;
		}
	}
	/**
	 * Values stored in the upOrDown column, passed as isup or upOrDown to the methods in this
	 * class: 1 for listed, 0 for unlisted.
	 */
	public static int isUp = 1;
	public static int isDonw = 0;
	/**
	 * 更新 该类型该上下架标记的所有广告状态
	 * @param status
	 * @return
	 */
	public boolean updateAllDataState(int styles,String status,int isup){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("states", status);
		
			int result = db.update("TableName1077Ad", cv,
					"styles=? and upOrDown =?", new String[]{styles+"",isup+""});
			
			Debug.mPrintLog(TAG+"改变数据库中数据状态成功否="+result);
			db.close();
			return result > 0;
		}
	}
	/**
	 * 清空广告表
	 * */
	public boolean deleteAll(){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
		
			// A null where clause removes every row. On an already empty table the result is 0, so
			// the method returns false.
			int result = db.delete("TableName1077Ad", null,null);
			
			Debug.mPrintLog(TAG+"清空数据库状态成功否="+result);
			return result > 0;
		}
	}
	/**
	 * 获得数据库中 该类型该上下架标记的第一条未播放广告
	 * @param style 广告类型
	 * @param upOrDown 上架为1， 下架为0
	 * @return
	 */
	public BeanData getDateToBean(int style,int upOrDown){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from TableName1077Ad", null);
			while (cursor.moveToNext()) {
				BeanData bd = new BeanData();
				String id =  cursor.getString(cursor.getColumnIndex("ggid"));
				String styles =  cursor.getString(cursor.getColumnIndex("styles"));
				String vdPauseStatus =  cursor.getString(cursor.getColumnIndex("vdPauseStatus"));
				String vdPich5Url =  cursor.getString(cursor.getColumnIndex("vdPich5Url"));
				String vdUrl =  cursor.getString(cursor.getColumnIndex("vdUrl"));
				String appName =  cursor.getString(cursor.getColumnIndex("appName"));
				String appPackageName =  cursor.getString(cursor.getColumnIndex("appPackageName"));
				String movie_files =  cursor.getString(cursor.getColumnIndex("movie_files"));
				String states =  cursor.getString(cursor.getColumnIndex("states"));
				String clickTime =  cursor.getString(cursor.getColumnIndex("clickTime"));
				String adDirection =  cursor.getString(cursor.getColumnIndex("adDirection"));
				String isOneClose =  cursor.getString(cursor.getColumnIndex("isOneClose"));
				String isSysapp =  cursor.getString(cursor.getColumnIndex("isSysapp"));
				String adSource =  cursor.getString(cursor.getColumnIndex("adSource"));
				String impression =  cursor.getString(cursor.getColumnIndex("impression"));
				String click =  cursor.getString(cursor.getColumnIndex("click"));
				String tracks =  cursor.getString(cursor.getColumnIndex("track"));
				String playstart =  cursor.getString(cursor.getColumnIndex("playstart"));
				String playover =  cursor.getString(cursor.getColumnIndex("playover"));
				String downloadstart =  cursor.getString(cursor.getColumnIndex("downloadstart"));
				String upOrDownInDb =  cursor.getString(cursor.getColumnIndex("upOrDown"));
				Debug.mPrintLog("============================================getDateToBean==========查询数据是 start==========================================================");
				// The filter runs before any Integer.parseInt, so a row that does not qualify
				// never has its ggid, styles or vdPauseStatus parsed.
				if (!(style+"").equals(styles) || !stateNoPlay.equals(states)|| !(upOrDown+"").equals(upOrDownInDb)){
					continue;
				}
				// For a qualifying row, ggid, styles and vdPauseStatus must be decimal integers,
				// or parseInt throws NumberFormatException.
				bd.setId(Integer.parseInt(id));
				bd.setStyle(Integer.parseInt(styles));
				bd.setVdPauseStatus(Integer.parseInt(vdPauseStatus));
				bd.setVdPich5Url(vdPich5Url);
				bd.setVdUrl(vdUrl);
				bd.setAppName(appName);
				bd.setAppPackageName(appPackageName);
				bd.setMovie_files(movie_files );
				bd.setStates(states);
				bd.setClickTime(clickTime);
				bd.setAdDirection(adDirection);
				bd.setIsOneClose(isOneClose);
				bd.setIsSysapp(isSysapp);
				bd.setAdSource(adSource);
				bd.setImpression(impression);
				bd.setClick(click);
				bd.setTracks(tracks);
				bd.setPlaystart(playstart);
				bd.setPlayover(playover);
				bd.setDownloadstart(downloadstart);
				// The cursor and database are closed here because the return skips the cleanup
				// after the loop.
				cursor.close();
				db.close();
				return bd;
			}
			cursor.close();
			db.close();
			return null;
		}
	}
	/**
	 * Applies the same style, states "0" and upOrDown filter as getDateToBean, but collects every
	 * qualifying row in cursor order instead of stopping at the first.
	 */
	public List<BeanData> getDateToBeanList(int style,int upOrDown){
		synchronized (dbs) {
			List<BeanData> list = new ArrayList<BeanData>();
			SQLiteDatabase db = dbs.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from TableName1077Ad", null);
			while (cursor.moveToNext()) {
				BeanData bd = new BeanData();
				String id =  cursor.getString(cursor.getColumnIndex("ggid"));
				String styles =  cursor.getString(cursor.getColumnIndex("styles"));
				String vdPauseStatus =  cursor.getString(cursor.getColumnIndex("vdPauseStatus"));
				String vdPich5Url =  cursor.getString(cursor.getColumnIndex("vdPich5Url"));
				String vdUrl =  cursor.getString(cursor.getColumnIndex("vdUrl"));
				String appName =  cursor.getString(cursor.getColumnIndex("appName"));
				String appPackageName =  cursor.getString(cursor.getColumnIndex("appPackageName"));
				String movie_files =  cursor.getString(cursor.getColumnIndex("movie_files"));
				String states =  cursor.getString(cursor.getColumnIndex("states"));
				String clickTime =  cursor.getString(cursor.getColumnIndex("clickTime"));
				String adDirection =  cursor.getString(cursor.getColumnIndex("adDirection"));
				String isOneClose =  cursor.getString(cursor.getColumnIndex("isOneClose"));
				String isSysapp =  cursor.getString(cursor.getColumnIndex("isSysapp"));
				String adSource =  cursor.getString(cursor.getColumnIndex("adSource"));
				String impression =  cursor.getString(cursor.getColumnIndex("impression"));
				String click =  cursor.getString(cursor.getColumnIndex("click"));
				String tracks =  cursor.getString(cursor.getColumnIndex("track"));
				String playstart =  cursor.getString(cursor.getColumnIndex("playstart"));
				String playover =  cursor.getString(cursor.getColumnIndex("playover"));
				String downloadstart =  cursor.getString(cursor.getColumnIndex("downloadstart"));
				String upOrDownInDb =  cursor.getString(cursor.getColumnIndex("upOrDown"));
				if (!(style+"").equals(styles) || !stateNoPlay.equals(states)|| !(upOrDown+"").equals(upOrDownInDb)){
					continue;
				}
				bd.setId(Integer.parseInt(id));
				bd.setStyle(Integer.parseInt(styles));
				bd.setVdPauseStatus(Integer.parseInt(vdPauseStatus));
				bd.setVdPich5Url(vdPich5Url);
				bd.setVdUrl(vdUrl);
				bd.setAppName(appName);
				bd.setAppPackageName(appPackageName);
				bd.setMovie_files(movie_files );
				bd.setStates(states);
				bd.setClickTime(clickTime);
				bd.setAdDirection(adDirection);
				bd.setIsOneClose(isOneClose);
				bd.setIsSysapp(isSysapp);
				bd.setAdSource(adSource);
				bd.setImpression(impression);
				bd.setClick(click);
				bd.setTracks(tracks);
				bd.setPlaystart(playstart);
				bd.setPlayover(playover);
				bd.setDownloadstart(downloadstart);
				list.add(bd);
			}
			cursor.close();
			db.close();
			// Filled only when a cap below applies; it holds the kept prefix of list.
			List<BeanData> listOkLenth = new ArrayList<BeanData>();
			Debug.mPrintLog(TAG+"   CP lenth="+PubBean.adCpNum+" QP lenth="+PubBean.adQpNum);
			// Style 7 is capped at PubBean.adCpNum and style 4 at PubBean.adQpNum, keeping the
			// first rows. For example, 5 matches with adCpNum 3 gives the first 3. Any other style
			// returns every match.
			if(style==7){
				if(list.size()<=PubBean.adCpNum){
					return list;
				}else{
					for(int i=0;i<PubBean.adCpNum;i++){
						listOkLenth.add(list.get(i));
					}
					return listOkLenth;
				}
			}else if(style==4){
				if(list.size()<=PubBean.adQpNum){
					return list;
				}else{
					for(int i=0;i<PubBean.adQpNum;i++){
						listOkLenth.add(list.get(i));
					}
					return listOkLenth;
				}
			}
			return list;
		}
	}
	/**
	 * 查询是否有该包名该版本名的广告
	 * @param packageName
	 * @param adVersion
	 * @return
	 */
	public BeanData hasPackage(String packageName,String adVersion){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from TableName1077Ad where appPackageName = ? and versionCode = ? ", new String[]{packageName.trim(),adVersion.trim()});
			List<BeanData> list = new ArrayList<BeanData>();
			while (cursor.moveToNext()) {
				BeanData bd = new BeanData();
				String id =  cursor.getString(cursor.getColumnIndex("ggid"));
				String style =  cursor.getString(cursor.getColumnIndex("styles"));
				String vdPich5Url =  cursor.getString(cursor.getColumnIndex("vdPich5Url"));
				String vdUrl =  cursor.getString(cursor.getColumnIndex("vdUrl"));
				String appName =  cursor.getString(cursor.getColumnIndex("appName"));
				String appPackageName =  cursor.getString(cursor.getColumnIndex("appPackageName"));
				String vdPauseStatus =  cursor.getString(cursor.getColumnIndex("vdPauseStatus"));
				String movie_files =  cursor.getString(cursor.getColumnIndex("movie_files"));
				String states =  cursor.getString(cursor.getColumnIndex("states"));
				String clickTime =  cursor.getString(cursor.getColumnIndex("clickTime"));
				String apkFilePath =  cursor.getString(cursor.getColumnIndex("apk_files"));
				String adSource =  cursor.getString(cursor.getColumnIndex("adSource"));
				String impression =  cursor.getString(cursor.getColumnIndex("impression"));
				String click =  cursor.getString(cursor.getColumnIndex("click"));
				String tracks =  cursor.getString(cursor.getColumnIndex("track"));
				String playstart =  cursor.getString(cursor.getColumnIndex("playstart"));
				String playover =  cursor.getString(cursor.getColumnIndex("playover"));
				String downloadstart =  cursor.getString(cursor.getColumnIndex("downloadstart"));
				
				// Every matched row is parsed, with no states filter, so any row here needs
				// integer ggid, styles and vdPauseStatus.
				bd.setId(Integer.parseInt(id));
				bd.setStyle(Integer.parseInt(style));
				bd.setVdPauseStatus(Integer.parseInt(vdPauseStatus));
				bd.setVdPich5Url(vdPich5Url);
				bd.setVdUrl(vdUrl);
				bd.setAppName(appName);
				bd.setAppPackageName(appPackageName);
				bd.setMovie_files(movie_files );
				bd.setStates(states);
				bd.setApkFilePath(apkFilePath);
				bd.setClickTime(clickTime);
				bd.setAdSource(adSource);
				bd.setImpression(impression);
				bd.setClick(click);
				bd.setTracks(tracks);
				bd.setPlaystart(playstart);
				bd.setPlayover(playover);
				bd.setDownloadstart(downloadstart);
				
				list.add(bd);
			}
			//检验包名相同版本名相同的广告中 点击时间最近的一个
			BeanData recentBean = null;
			// maxtime starts at 0 and the test is strict, so only a row with a positive click time
			// can be chosen. With click times null, 30 and 20, the null one becomes 0 and is
			// skipped, and the row with 30 wins. If every time is 0 or null, the method returns
			// null even though rows matched.
			long maxtime = 0;
			Debug.mPrintLog(TAG+"同包名版本名的广告有 "+"="+list.size());
			for (int i = 0; i < list.size(); i++) {
				String clicktime = list.get(i).getClickTime();
				// A missing click time counts as 0 so Long.parseLong gets a valid string; any
				// other non-numeric text would still throw.
				if(clicktime==null){
					clicktime = "0";
				}
				Debug.mPrintLog(TAG+"同包名版本名的广告 名字 "+list.get(i).getAppName()+" 时间="+list.get(i).getClickTime());
				if(maxtime<Long.parseLong(clicktime)){
					maxtime = Long.parseLong(clicktime);
					recentBean = list.get(i);
				}
			}
			cursor.close();
			db.close();
			return recentBean;
		}
	}
	/**
	 * 删除 某ggid的数据条目
	 */
	public boolean remoeById(String id){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			int result = db.delete("TableName1077Ad", "ggid=?",new String[]{id});
			Debug.mPrintLog(TAG+"删除某条数据库状态成功否="+result);
			db.close();
			return result > 0;
		}

	}
	
	/**
	 * 检查 是否有下载好的 未播放的 视频文件（最多统计2个）
	 * @return 至少有1个返回true 否则返回false
	 */
	public boolean IfTwoInfors(Context mcontext){
		
		int count = 0;
		File movieDir = new  File(constant.getMovePath(mcontext));
		if(!movieDir.exists()){
			Debug.mPrintLog(TAG+"IfTwoInfors文件夹不存在");
			return false;
		}else{
			synchronized (dbs) {
				Debug.mPrintLog(TAG+"IfTwoInfors文件夹存在，查询视频文件是否存在");
				SQLiteDatabase db = dbs.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from TableName1077Ad", null);
				// The count check stops the scan after two hits. For example, if the second and
				// fifth rows qualify, the loop ends after the fifth row and count is 2.
				while (cursor.moveToNext()&&count<2) {
					// The parsed ggid is used only for logging, yet a row with a non-integer ggid
					// still throws here.
					int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ggid")));
					String filesPath = cursor.getString(cursor.getColumnIndex("movie_files"));
					String states = cursor.getString(cursor.getColumnIndex("states"));
					Debug.mPrintLog(TAG+"IfTwoInfors movie_files="+filesPath);
					// A row whose movie_files is null makes new File throw NullPointerException,
					// because File rejects a null path.
					File movieFile = new  File(filesPath);
					Debug.mPrintLog(TAG+"IfTwoInfors 广告ggid="+id);
					if(movieFile.exists()&&stateNoPlay.equals(states)){
						Debug.mPrintLog(TAG+"IfTwoInfors 视频存在并且没有播放"+filesPath);
						count++;
					}
				}
				Debug.mPrintLog(TAG+"IfTwoInfors TWO="+count);
				
				cursor.close();
				db.close();
				return count>=1;
			}
		}
	}
	/**
	 * Replaces rather than updates: any row with the same numId is deleted, then values is always
	 * inserted. The result reflects only that insert.
	 */
	public boolean insertDataToThreeSdk(ContentValues values,String numId){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			Debug.mPrintLog(TAG+"插入数据库的第三方的sdk的id是="+numId);
			Cursor cursor = db.rawQuery("select * from TableName105ThreeSdk where numId =?", new String[]{numId});
			if (cursor.getCount() > 0) {
				int id = db.delete("TableName105ThreeSdk", "numId=?", new String[]{numId});
				Debug.mPrintLog(TAG+"插入数据库的时候排重了的三方的sdk的id  i="+numId+"  修改后后返回int值="+id);
			} else {
				Debug.mPrintLog(TAG+"数据库没有   id="+numId+"  的这条数据");
			}
			long id = db.insert("TableName105ThreeSdk", null, values);
			cursor.close();
			db.close();
			Debug.mPrintLog(TAG+"插入第三方sdk的数据成功否="+id);
			return id > 0;
		}
	}
	/**
	 * Copies each row into a new SdkDataBean, hands it to the shared SdkDataBean instance through
	 * addOneData, and returns that instance's list. What the list holds therefore depends on
	 * addOneData and on earlier calls, not only on this query.
	 */
	public List<SdkDataBean> getDateToThreeSdkBean(int sdkdd){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from TableName105ThreeSdk", null);
			while (cursor.moveToNext()) {
				SdkDataBean sdkBean = new SdkDataBean();
				String numId =  cursor.getString(cursor.getColumnIndex("numId"));
				String appkey =  cursor.getString(cursor.getColumnIndex("appkey"));
				String unitId =  cursor.getString(cursor.getColumnIndex("unitId"));
				Debug.mPrintLog("======================================================查询三方sdk表数据是 start==========================================================");
				Debug.mPrintLog(TAG+"数据库查询出来的sdkId="+numId+"\n   appKeys="+appkey+"\n   unityid="+unitId);
				Debug.mPrintLog("======================================================查询三方sdk表数据是 end==========================================================");
				// An empty or null numId leaves the bean's numId unset instead of reaching
				// parseInt and throwing.
				if(!(numId==null||"".equals(numId))){
					sdkBean.setNumId(Integer.parseInt(numId));
				}
				sdkBean.setAppKey(appkey);
				sdkBean.setUnityId(unitId);
				SdkDataBean.getInstance().addOneData(sdkBean);
			}
			cursor.close();
			db.close();
			return SdkDataBean.getInstance().getListData();
		}
	}
	
	
	/**
	 * Same replace pattern as insertDataToThreeSdk, keyed on dataIdL in the log table: an existing
	 * row is deleted and values is then inserted.
	 */
	public boolean insertDataToLog(ContentValues values,String dataId){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			Debug.mPrintLog(TAG+"插入数据库的第三方的sdk的id是="+dataId);
			Cursor cursor = db.rawQuery("select * from TableName10Log where dataIdL =?", new String[]{dataId});
			if (cursor.getCount() > 0) {
				int id = db.delete("TableName10Log", "dataIdL=?", new String[]{dataId});
				Debug.mPrintLog(TAG+"插入数据库的时候排重了的三方的sdk的id  i="+dataId+"  修改后后返回int值="+id);
			} else {
				Debug.mPrintLog(TAG+"数据库没有   id="+dataId+"  的这条数据");
			}
			long id = db.insert("TableName10Log", null, values);
			cursor.close();
			db.close();
			Debug.mPrintLog(TAG+"插入第三方sdk的数据成功否="+id);
			return id > 0;
		}
	
	}

	/**
	 * Reads every log row into a LogDataBean and adds it to the shared LogDataBean instance,
	 * returning that instance's list. numIdL, idL, sourceIdL and eventTypeL must each be a decimal
	 * integer, or parseInt throws.
	 */
	public List<LogDataBean> getListLog(int sdkdd){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from TableName10Log", null);
			while (cursor.moveToNext()) {
				LogDataBean logBean = new LogDataBean();
				String dataId =   cursor.getString(cursor.getColumnIndex("dataIdL"));
				String numId =   cursor.getString(cursor.getColumnIndex("numIdL"));
				String id =   cursor.getString(cursor.getColumnIndex("idL"));
				String sourceId =   cursor.getString(cursor.getColumnIndex("sourceIdL"));
				String eventType =   cursor.getString(cursor.getColumnIndex("eventTypeL"));
				String eventTime =   cursor.getString(cursor.getColumnIndex("eventTimeL"));
				String eventMsg =   cursor.getString(cursor.getColumnIndex("eventMsgL"));
				Debug.mPrintLog("======================================================查询日志表数据是 start==========================================================");
				logBean.setDataIdL(dataId);
				logBean.setEventTimeL(eventTime);
				logBean.setEventMsgL(eventMsg);
				logBean.setNumIdL(Integer.parseInt(numId));
				logBean.setIdL(Integer.parseInt(id));
				logBean.setSourceIdL(Integer.parseInt(sourceId));
				logBean.setEventTypeL(Integer.parseInt(eventType));
				LogDataBean.getInstance().addOneData(logBean);
			}
			cursor.close();
			db.close();
			return LogDataBean.getInstance().getListData();
		}
	}
	
	/**
	 * 按dataIdL删除一条日志
	 */
	public boolean remoeLogById(String uuid){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
			int result = db.delete("TableName10Log", "dataIdL=?",new String[]{uuid});
			Debug.mPrintLog(TAG+"删除某条日志数据表状态成功否="+result);
			db.close();
			return result > 0;
		}
	}
	
	
	/**
	 * 日志表清空
	 */
	public boolean deleteAllLog(){
		synchronized (dbs) {
			SQLiteDatabase db = dbs.getWritableDatabase();
		
			// A null where clause clears the whole log table. An empty table gives 0 rows, so the
			// method returns false.
			int result = db.delete("TableName10Log", null,null);
			
			Debug.mPrintLog(TAG+"清空日志数据表="+result);
			return result > 0;
		}
	
	
	}
	/**
	 * 查询所有广告数据
	 */
	public List<BeanData> getAllDataBean(){
		synchronized (dbs) {
			List<BeanData> list = new ArrayList<BeanData>();
			SQLiteDatabase db = dbs.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from TableName1077Ad", null);
			while (cursor.moveToNext()) {
				BeanData bd = new BeanData();
				String id =  cursor.getString(cursor.getColumnIndex("ggid"));
				String style =  cursor.getString(cursor.getColumnIndex("styles"));
				String vdPauseStatus =  cursor.getString(cursor.getColumnIndex("vdPauseStatus"));
				String vdPich5Url =  cursor.getString(cursor.getColumnIndex("vdPich5Url"));
				String vdUrl =  cursor.getString(cursor.getColumnIndex("vdUrl"));
				String appName =  cursor.getString(cursor.getColumnIndex("appName"));
				String appPackageName =  cursor.getString(cursor.getColumnIndex("appPackageName"));
				String movie_files =  cursor.getString(cursor.getColumnIndex("movie_files"));
				String states =  cursor.getString(cursor.getColumnIndex("states"));
				String clickTime =  cursor.getString(cursor.getColumnIndex("clickTime"));
				String apkFilePath =  cursor.getString(cursor.getColumnIndex("apk_files"));
				String versionCode =  cursor.getString(cursor.getColumnIndex("versionCode"));
				String adDirection =  cursor.getString(cursor.getColumnIndex("adDirection"));
				String isOneClose =  cursor.getString(cursor.getColumnIndex("isOneClose"));
				String isSysapp =  cursor.getString(cursor.getColumnIndex("isSysapp"));
				String adSource =  cursor.getString(cursor.getColumnIndex("adSource"));
				String impression =  cursor.getString(cursor.getColumnIndex("impression"));
				String click =  cursor.getString(cursor.getColumnIndex("click"));
				String tracks =  cursor.getString(cursor.getColumnIndex("track"));
				String playstart =  cursor.getString(cursor.getColumnIndex("playstart"));
				String playover =  cursor.getString(cursor.getColumnIndex("playover"));
				String downloadstart =  cursor.getString(cursor.getColumnIndex("downloadstart"));
				String upOrDown =  cursor.getString(cursor.getColumnIndex("upOrDown"));
				Debug.mPrintLog(TAG+"数据库查询出来的数据是id1="+id+"\n   style1="+
						style+"\n   vdPauseStatus1="+vdPauseStatus+"\n   vdPich5Url1="+vdPich5Url+"\n   vdUrl1="+vdUrl+"\n   appName1="+appName+"\n   appPackageName1="+
						appPackageName+"");
				Debug.mPrintLog(TAG+"此处查询数据库部分日志：\n movie_file="+movie_files+"\n  states="+states+"\n clickTime="+clickTime+"\n apkFilePath="+apkFilePath+"\n AdVersion="+versionCode+"\n  impression="+impression+"\n click="+click+"\n tracks="+tracks+" \n playstart="+playstart+"\n playover="+playover+"\n downloadstart="+downloadstart+"  \n upOrDown="+upOrDown);
				bd.setId(Integer.parseInt(id));
				bd.setStyle(Integer.parseInt(style));
				bd.setVdPauseStatus(Integer.parseInt(vdPauseStatus));
				bd.setVdPich5Url(vdPich5Url);
				bd.setVdUrl(vdUrl);
				bd.setAppName(appName);
				bd.setAppPackageName(appPackageName);
				bd.setMovie_files(movie_files );
				bd.setStates(states);
				bd.setClickTime(clickTime);
				bd.setAdDirection(adDirection);
				bd.setIsOneClose(isOneClose);
				bd.setIsSysapp(isSysapp);
				bd.setAdSource(adSource);
				bd.setImpression(impression);
				bd.setClick(click);
				bd.setTracks(tracks);
				bd.setPlaystart(playstart);
				bd.setPlayover(playover	);
				bd.setDownloadstart(downloadstart);
				
				list.add(bd);
			}
			cursor.close();
			db.close();
			return list;
		}
	}
}
