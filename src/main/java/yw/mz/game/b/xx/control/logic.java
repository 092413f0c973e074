/*
 * Preloads an ad for one scene type and hands the result to Manager for display. inAndOutApp does
 * nothing while an ad is on screen; otherwise it stamps the time and calls
 * NetMethead.adTypeControl. On success it reads SHOWTYPE from DataTools and requests the ad list
 * for that type. Types 7 and 4 then preload web content from DBTool rows, and type 1 downloads a
 * video. getInstance must run before any instance method, because it sets the static DataTools,
 * NetMethead and DBTool that every step uses.
 */
package yw.mz.game.b.xx.control;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.net.downfile.DownVideo;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.sdk.InitGame;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.ToastShowUtil;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.xx.model.PublicBean;
import yw.mz.game.b.xx.view.Manager;

public class logic {
	private static Activity localAct ; 
	private static logic mylogic ;
	String fcpappKey = null,fcpunitID=null;
	private static Context mContext ;
	private String TAG ="logic   ";
	private static DataTools  myDataTools  ;
	private static NetMethead netMethead ;
	private static DBTool dbTool ;
	int fcpnumIds ;
	private static  InitGame initGame ;

	/**
	 * Lazy singleton: the context and helpers are captured only on the first call, and contexts
	 * passed later are ignored.
	 */
	public static logic getInstance(Context context) {
		if (mylogic == null) {
			mContext = context;
			mylogic = new logic();
			myDataTools = DataTools.getInstance(mContext);
			netMethead =  NetMethead.getInstance(mContext) ;
			dbTool = DBTool.getInstance(mContext);
		}
		return mylogic;
	}
	/**
	 * Stores the activity in a static field and gets the InitGame instance bound to it.
	 */
	public void setAct(Activity myact) {
		localAct = myact;
		initGame = InitGame.getInstance(localAct);
	}
	

	/*
	 * 	按场景类型进行广告预加载
	 */
	public void inAndOutApp(final String type){
		// While an ad is showing, the request is dropped entirely, so the "TimesCha" timestamp
		// below is not refreshed either.
		if(PublicBean.getInstance().isShowAd()){   //当前有广告展示
			Debug.zPrintLog( TAG+"目前广告处于展示的状态,不能进行预加载");
		}else{
			// The key joins the prefix and the scene id, so type "3" writes "TimesCha3" with the
			// current millis.
			myDataTools.setLong("TimesCha"+type,System.currentTimeMillis());
			Debug.zPrintLog("TRACEapp启动"+" 中 "+"退 外的获取展示逻辑"+type);
			int  failnumId = 0 ;
			// type must be a decimal string, or parseInt throws NumberFormatException; the first
			// attempt always passes 0 as failnumId.
			sadTypeControl(failnumId,Integer.parseInt(type) );
		}
	}
	
	//游戏启动 退 中  重试
	private void sadTypeControl(final int failnumId ,final int gameState) {
		//先下发  fcp
		netMethead.adTypeControl(0, failnumId, gameState, new Init.IPlayBack() {
			@Override
			public void Suc() {
				// Both values are read only after adTypeControl reports success, and each defaults
				// to 0 when absent.
				fcpnumIds = myDataTools.getInt("fcpnumId", 0);
				 final int adType = myDataTools.getInt("SHOWTYPE", 0);
				 Debug.zPrintLog( "TRACE游戏启动 下发到示例的广告");
				
				// Asks for the list under constant.numId_MZ, limited to the chosen adType and the
				// DBTool.isDonw flag.
				netMethead.adRequestList(constant.numId_MZ, adType , DBTool.isDonw, new Init.IPlayBack() {
					
					@Override
					public void Suc() {
						 Debug.zPrintLog("TRACE游戏启动-自动预加载成功");
						 // 7 and 4 take the web preload with the same type, and 1 takes the video
						 // download. Any other value, including the default 0, only logs.
						 if(adType == 7){
							 Debug.zPrintLog("TRACE游戏启动-插屏下发到示例的广告成功");
							 yjzwebview(7);
						 }else if(adType == 4){
							 Debug.zPrintLog("TRACE游戏启动-全屏自动下发到示例的广告成功");
							 yjzwebview(4);
						 }else if(adType == 1){
							yjzVideo();
							Debug.zPrintLog("TRACE视频自动预加载预加载成功");
						 }
						 
					}
					
					@Override
					public void Fail(String Error) {
						 Debug.zPrintLog("TRACE游戏启动-自动预加载失败" + Error);
						 if(adType == 7){
							 Debug.zPrintLog("TRACE插屏下发到示例的广告广告下发失败" );
						 }else if(adType == 4){
						 Debug.zPrintLog("TRACE全屏自动下发到示例的广告广告下发失败" );
					 }else if(adType == 1){
							Debug.zPrintLog("TRACE视频自动预加载预加载失败" );
						 }
					}
				});
				
			}
			
			// A failed type control ends the flow here: no list is requested and nothing is
			// preloaded.
			@Override
			public void Fail(String Error) {
				
			}
		});
		
		
	}
	
	
/**
 * 预加载网页正式逻辑 
 */
	public void yjzwebview(  int  type) {
		Debug.zPrintLog("TRACE自动预加载成功");
		// Rows are read for the given type; a null or empty list only logs, and Manager is not
		// called.
		List<BeanData> listData = dbTool.getDateToBeanList(type, DBTool.isDonw);
		if (listData != null&& listData.size() != 0) {
			Debug.zPrintLog("TRACE数据库有数据  开始进行插屏webView的预加载");
			Manager.getInstance(mContext).yjz(listData,
					new xxInit.IPlayBack() {
						@Override
						public void result(boolean Flag) {
							
							if(Flag) {
								// Once the preload reports true, the ad is shown at once, using
								// the static PublicBean.type rather than this method's type
								// argument.
								Manager.getInstance(mContext).show(0,PublicBean.type , null);
							}
						}
					},type); // 预加载
		}else{
			Debug.zPrintLog("TRACE数据库没有数据");
		}
	}
	
	
	
	/**
	 *  开始进行sdk的视频预加载选择 
	 */
	private void yjzVideo(){
		DBTool db = DBTool.getInstance(mContext);
		// Takes a single type-1 row and publishes it on PublicBean before the download starts.
		final BeanData beanData = db.getDateToBean(1, DBTool.isDonw);
		PublicBean.getInstance().setVideoBeanData(beanData);
		DownVideo.getInstance(mContext).downVideos(beanData.getVdUrl(), new DownVideo.IBanck() {
			
			@Override
			public void backOK() {
				ToastShowUtil.toastShowS(mContext, "示例sdk视频下载成功");
				
				// On success the path comes from the shared BeanData instance, not from beanData.
				// The row is then marked stateNoPlay, type 1 is flagged playable, and the same
				// path is copied onto beanData before it is shown.
				dbTool.updateFilePath(BeanData.getInstance().getMovie_files(), beanData.getId()+"", beanData.getStyle()+"");
				dbTool.updateState(beanData.getId(), DBTool.stateNoPlay, beanData.getStyle()+"", DBTool.isDonw, false);
				Debug.zPrintLog("TRACE sdk预加载成功选择了");
				PublicBean.getInstance().setIsPlayAble(true, 1);
				beanData.setMovie_files(BeanData.getInstance().getMovie_files());
				Manager.getInstance(mContext).show(0, 1, beanData);
			}
			
			@Override
			public void backFail() {
				ToastShowUtil.toastShowS(mContext, "示例sdk视频下载失败");
				// On failure the row is marked as having no file, and a download-failure log is
				// committed for that bean.
				dbTool.updateState(beanData.getId(), DBTool.stateNoFilePathNoPlay, beanData.getStyle()+"", DBTool.isDonw, false);
				LogCommitUtiles.commitVideoDownLoadFail(beanData);
				
			}
		});
	}
	
	
}
