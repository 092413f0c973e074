/*
 * Routes ad calls to one of four network wrappers, Unity, Vungle, Google or OneWay, picked by a
 * numId that is matched against constants. There is one shared instance per live Activity; it is
 * rebuilt when the stored Activity has been destroyed. Preload methods must run before the
 * matching play or show methods on the chosen wrapper. An unknown numId is ignored without calling
 * back. Lifecycle calls are passed on to some wrappers, and preloadingBanner keys are kept for id
 * 14.
 */
package yw.mz.game.b.sdk;

import android.app.Activity;
import android.view.View;

import yw.mz.game.b.Init.IPlayBack;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.sdk.googles.InitGoogle;
import yw.mz.game.b.sdk.oneway.InitOneWay;
import yw.mz.game.b.sdk.unitys.InitUnityInterstitial;
import yw.mz.game.b.sdk.vungles.InitVungle;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.constant;

/***
 * 
 * 
 * 
 * 
 * 
 * 底层SDK接入层
 */
public class InitGame {
	/**
	 * Static so that getInstance can check whether the Activity behind the cached instance has
	 * been destroyed.
	 */
	private static Activity mContext;

	// 实例
	private static InitGame adBean;
			// 组件
	 private String TAG = "InitGame   ";	DataTools dataTool;
	//各种广告商的初始化
	InitOneWay mInitOneWay;
	InitVungle mInitVungle;
	InitGoogle mInitGoogle;
	InitUnityInterstitial mInitUnity;
	// 获得实例---------------------------------------------------------
	private InitGame(Activity act) {
		mContext = act;
		dataTool = DataTools.getInstance(act);
		mInitGoogle = InitGoogle.getInstance(act);
		mInitOneWay = InitOneWay.getInstance(act);
		mInitUnity = InitUnityInterstitial.getInstance(act);
		mInitVungle = InitVungle.getInstance(act);
	}

	public static InitGame getInstance(Activity act) {
		// Short-circuit ensures isDestroyed is only checked once an instance exists, so mContext
		// is set; after a destroy, a new object is built and the wrappers are fetched again with
		// the new Activity.
		if (adBean == null || mContext.isDestroyed()) {
			adBean = new InitGame(act);
		}
		return adBean;
	}
	public void preloadingXX(final IPlayBack back,final String projectId,	String channelId,	int numId,int adTepy) {
		
	}
	/***
	 * 预加载
	 * 
	 * @param back 回调接口
	 * @param projectId 站点AppKey
	 * @param channelId 广告商ID
	 * @param numId 序号
	 */
	public void preloadingVidos(final IPlayBack back,final String projectId,	String channelId,	int numId) {
		Debug.printLog(TAG + " 预加载========appKey="+projectId+"   channel="+channelId+"  numID="+numId);
		Debug.mPrintLog("InitGame 预加载========appKey="+projectId+"   channel="+channelId+"  numID="+numId);
		// The wrappers take arguments in different orders: Unity takes only the key, Vungle takes
		// key, channel, callback, and Google and OneWay put the callback first.
		switch (numId) {
		case constant.numId_unity:
			mInitUnity.start(projectId, back);
			break;
		case constant.numId_Vungle:
			mInitVungle.init(projectId, channelId, back);
			break;
		case constant.numId_google:
			mInitGoogle.init( back,projectId, channelId);
			break;
		case constant.numId_oneway_mobi:
			mInitOneWay.init( back,projectId, channelId);
			break;
		default:
			break;
		}
	}

	/**
	 * 播放
	 * 
	 * @param back
	 *            回调接口
	 * @param numId
	 */
	public void playVideo(final IPlayBack back,int numId,int hs) {
		Debug.printLog(TAG + " playVideo========numId="+numId);
		// Play only goes to the wrapper named by numId, which should be the one preloaded with
		// that id.
		switch (numId) {
		case constant.numId_unity:
			mInitUnity.show(back);
			break;
		case constant.numId_Vungle:
			mInitVungle.playAd(back);
			break;
		case constant.numId_google:
			mInitGoogle.playVideo( back);
			break;
		case constant.numId_oneway_mobi:
			  mInitOneWay.playVideo( back);
			break;
		default:
			break;
		}
	}
	

	/***
	 * 
	 * 预加载CP
	 * 
	 * @param back
	 *            回调的接口
	 * @param projectId
	 *            项目的Id
	 * @param channelId
	 *            渠道的ID
	 * @param numId
	 *            序号
	 */
	public void preloadingCP(final IPlayBack back,
			final String projectId, String channelId, int numId) {
		Debug.mPrintLog(TAG + " project=" + projectId + "   channelId="+ channelId + "  numId=" + numId);
		Debug.printLog(TAG+ " preloadingCP========numId="+numId+"   project="+projectId+"   channelId="+channelId);
		// No id has a case here, so this call only logs its arguments.
		switch (numId) {
		default:
			break;
		}
	}

	/**
	 * 
	 * 显示CP
	 * 
	 * @param back
	 *            回调的接口
	 * @param numId
	 *            序号
	 */
	public void cpShow(final IPlayBack back, int numId) {
		Debug.printLog(TAG + " cpShow========numId=" + numId);
		switch (numId) {
		// For id 14 this only logs when preloadingBanner has not supplied both keys; it shows
		// nothing.
		case 14:
			if (qpAppKey ==null || qpUnityID==null) {
				Debug.mPrintLog("传来的appkey或者unityId为空  appkey="+qpAppKey+"    qpUnityId="+qpUnityID);
			}
			break;
		default:
			break;
		}
	}

	
	/***
	 * 
	 * 预加载QP
	 * 
	 * @param back
	 *            回调的接口
	 * @param projectId
	 *            项目的Id
	 * @param channelId
	 *            渠道的ID
	 * @param numId
	 *            序号
	 */
	public void preloadingQP(final IPlayBack back,
			final String projectId, String channelId, int numId) {
		Debug.mPrintLog("InitGame Qp预加载========appKey="+projectId+"   channel="+channelId+"  numID="+numId);
		Debug.printLog(TAG+ " preloadingQP========numId="+numId+"   project="+projectId+"   channelId="+channelId);
		// Only the Google id has an interstitial path; other ids only log.
		switch (numId) {
		case constant.numId_google:
			mInitGoogle.yjzQP(back, projectId, channelId, numId);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 显示QP
	 * 
	 * @param back
	 *            回调的接口
	 * @param numId
	 *            序号
	 */
	public void qpShow(final IPlayBack back, int hs, int numId) {
		Debug.printLog(TAG + " qpShow========numId=" + numId);
		switch (numId) {
		case constant.numId_google:
			// hs is handed on unchanged to the Google wrapper.
			mInitGoogle.showQP(back, hs);
			break;
		default:
			break;
		}
	}
	/**
	 * Set by preloadingBanner and checked by cpShow and bannerShow for id 14.
	 */
	private String qpAppKey;
	private String qpUnityID;
	/**
	 * 
	 * 预加载Banner
	 * 
	 * @param mAppKey
	 *            appkey
	 * @param unityId
	 *            unityId
	 */
	public void preloadingBanner(String mAppKey,String unityId ) {
		qpAppKey = mAppKey;
		qpUnityID = unityId;
	}
	View view = null;
	/**
	 * 
	 * 返回显示Banner view
	 * 
	 * @param back
	 *            回调的接口
	 * @param numId
	 *            序号
	 */
	public View bannerShow(final IPlayBack back, int numId) {
		switch (numId) {
		case 14:
			if (qpAppKey ==null || qpUnityID==null) {
				Debug.mPrintLog("传来的appkey或者unityId为空  appkey="+qpAppKey+"    qpUnityId="+qpUnityID);
			}
			break;
		default:
			break;
		}
		// Nothing in this class assigns view, so the value is whatever was last put in this
		// package-visible field, null by default.
		return view;
	}
	/**
	 * Only the Google and Vungle wrappers get resume and pause; onDestroy reaches only Vungle.
	 */
	public void onResume(){
		mInitGoogle.onResume();
		mInitVungle.onResume();
	}
	public void onPuse(){
		mInitGoogle.onPause();
		mInitVungle.onPause();
	}
	public void onDestroy(){
		mInitVungle.onDestroy();
	}
}
