package DalreRel;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import yw.mz.game.b.Init;
import yw.mz.game.b.views.cp.OnListenerCP;
import yw.mz.game.b.views.qp.OnListenerQP;
import yw.mz.game.b.views.videos.OnListenerVideo;

public class DalreRel_2 {

	private static DalreRel_2 _instance;
	/**
	 * Set by init and passed to every play and show call. It is static, so all instances share it.
	 */
	public static int _oritation;
	
	public static DalreRel_2 instance() {
		if (null == _instance) {
			_instance = new DalreRel_2();
		}

		return _instance;
	}
	
	public Activity _app;
	static Init init = null;
    public DalreRel_2(){
    	
    }
    
    /**
     * Returns _app only when reading Unity's current activity throws.
     */
    private Activity getActivity() {
		try {
			return UnityPlayer.currentActivity;
		} catch (Exception e) {
			Log.i("DalreRel", "error getting currentActivity: " + e.getMessage());
		}
		return _app;
	}
	
	/**
	 * Delivery is posted to the UI thread and addressed to the Unity object "AdFlyHiSDK". A null
	 * message is sent as an empty string. Only exceptions raised while posting are caught and
	 * logged, and the message is then dropped.
	 */
	private void UnitySendMessage(final String methodName, final String message) {
		try {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					Log.i("DalreRel", "Callback to Unity,"+"game object name:"+"AdFlyHiSDK"+",callback function:"+methodName+",param of function:"+message);
					if (message == null) {
						UnityPlayer.UnitySendMessage("AdFlyHiSDK", methodName, "");
					} else {
						UnityPlayer.UnitySendMessage("AdFlyHiSDK", methodName, message);
					}
				}
			});
		} catch (Exception e) {
			Log.i("DalreRel", "UnitySendMessage Error: " + "AdFlyHiSDK" + ", " + methodName + ", " + message);
		}
	}
	

    /**
     * Everything below runs later on the UI thread, so init stays null until that task has run.
     * onResume, onDestroy and the IsPlayable methods must not be called before then. Only an empty
     * callback name skips preloading that ad type; a null name still preloads.
     */
    public void init( final String appkey, final String channelID, final int oritation, final String videoAdsCallBackName,
    		final String fullAdsCallBackName, final String interstitialCallBackName) {
    	
    	getActivity().runOnUiThread(new Runnable() {
			public void run() {
            	Log.i("DalreRel", "TestCallBack");
	            // Sent directly because this already runs on the UI thread. It reaches Unity
	            // before the SDK is initialized.
	            UnityPlayer.UnitySendMessage("AdFlyHiSDK", "TestCallBack", "");
				
            	_oritation = oritation;
        		init = Init.getInstance(getActivity());
        		init.initialization(appkey, channelID);
        		// Called only after initialization, which has just assigned init.
        		onResume();
        		Log.i("DalreRel", "preloadingVideos");
        		if("".equals(videoAdsCallBackName)) {
					Log.i("DalreRel", "不预加载Video广告");
				}
				else {
					PreloadVideos(videoAdsCallBackName);
				}
        		
        		Log.i("DalreRel", "preloadingQP");
				if("".equals(fullAdsCallBackName)) {
					Log.i("DalreRel", "不预加载Full广告");
				}
				else {
					PreloadQP(fullAdsCallBackName);
				}
				
				Log.i("DalreRel", "preloadingCP");
				if("".equals(interstitialCallBackName)) {
					Log.i("DalreRel", "不预加载interstitial广告");
				}
				else {
					PreloadInterstitial(interstitialCallBackName);
				}
			}
		});
	}
	
    public void onResume() {
		init.onResume();
	}
	public void onDestroy() {
		init.onDestroy();
	}
	
	/**
	 * The result equals Init.AD_POSITON_OPENT_ISPLAYABLE when the position can be played.
	 */
	public int IsPlayable(int positionId) {
		return init.isPlayAble(positionId);
	}
	
	// Codes sent to the Unity callback:
	// PreloadVideos: 1 loaded, 2 load failed, 3 clicked, 4 download started, 5 play success, 7 play failed; PlayVideo sends 6 when playback starts
	// PreloadQP / PreloadInterstitial: 1 loaded, 2 load failed, 3 shown, 4 show failed, 5 closed, 6 clicked, 7 download
	// ShowQP: 0 shown, otherwise the playable status; ShowInterstitial: the playable status when it cannot be shown
    
	public void PreloadVideos(final String callBackName) {
		// Each call registers a new listener that captures callBackName, so every later video
		// event goes to that Unity method.
		getActivity().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 init
				 .preloadingVidos(new OnListenerVideo(){
					@Override
					public void onVideoLoadSuccess() {
						Log.i("DalreRel", "Video预加载成功");
						UnitySendMessage(callBackName, Integer.toString(1));

				    }

					@Override
					public void onVideoLoadFail(String detail, int errorcode) {
						Log.i("DalreRel", "Video预加载失败");
						UnitySendMessage(callBackName, Integer.toString(2));
					}

					@Override
				    public void onVideoClick(){
						Log.i("DalreRel", "Video点击开始跳转到浏览器");
						UnitySendMessage(callBackName, Integer.toString(3));
					}
					@Override
					public void onVideoAdDownload(){
						Log.i("DalreRel", "Video开始下载");
						UnitySendMessage(callBackName, Integer.toString(4));
					}


					// Nothing is sent here, because PlayVideo sends 6 itself.
					@Override
					public void onPlayStart() {
					}

					@Override
					public void onPlaySuccess() {
						Log.i("DalreRel", "Video播放成功");
						UnitySendMessage(callBackName, Integer.toString(5));

					}

					@Override
					public void onPlayFail(String detail) {
						Log.i("DalreRel", "Video播放失败");
						UnitySendMessage(callBackName, Integer.toString(7));

					}

					   });
				    }
	        });
	}


	/**
	 * The playable check runs on the UI thread when the task runs, not at call time. Code 6 is
	 * sent before playVideo is requested, so Unity can still receive 7 from the preload listener
	 * afterwards. When the video is not playable, nothing is sent to Unity.
	 */
	public void PlayVideo(final int positionId, final String callBackName) {
		getActivity().runOnUiThread(new Runnable() {
		@Override
		public void run() {
        	int status = IsPlayable(positionId);
        	if (status == Init.AD_POSITON_OPENT_ISPLAYABLE) {
        		Log.i("DalreRel", "Begin Play Video");
        		Log.i("DalreRel", "Video开始播放");
        		UnitySendMessage(callBackName, Integer.toString(6));
        		init.playVideo(_oritation,positionId);
        	}
        	else
        	{
            	Log.i("DalreRel", "Video is not loaded");
        	}
		}
		});
    }
	
	
	////qp
	public void PreloadQP(final String callBackName) {
		getActivity().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 	init
				 	.preloadingQP(new OnListenerQP(){

					@Override
					public void onInterstitialLoadSuccess() {
						Log.i("DalreRel", "Qp预加载成功");
						UnitySendMessage(callBackName, Integer.toString(1));

				    }

					@Override
					public void onInterstitialLoadFail(String detail, int errorcode) {
			        	Log.i("DalreRel", "Qp预加载失败");
						UnitySendMessage(callBackName, Integer.toString(2));
					}

					@Override
				    public void onInterstitialShowSuccess(){
						Log.i("DalreRel", "Qp展示成功");
						UnitySendMessage(callBackName, Integer.toString(3));
					}

					@Override
					public void onInterstitialShowFail(String detail){
						Log.i("DalreRel", "Qp展示失败");
						UnitySendMessage(callBackName, Integer.toString(4));
					}


					   @Override
					public void onInterstitialClosed() {
						  Log.i("DalreRel", "Qp关闭");
						  UnitySendMessage(callBackName, Integer.toString(5));

					}

					   @Override
					public void onInterstitialAdClick() {
						Log.i("DalreRel", "Qp点击");
						UnitySendMessage(callBackName, Integer.toString(6));
					}

					   @Override
					public void onInterstitialAdDownload()
					{
						Log.i("DalreRel", "Qp下载");
	                    UnitySendMessage(callBackName, Integer.toString(7));
					}
				   });
			 }
		});
   }
	
	public int IsPlayableQP(int positionId) {
		return init.isShowAbleQP(positionId);
	}

	/**
	 * Code 0 is sent after showQP returns. It comes in addition to the code 3 that the preload
	 * listener sends when the ad is shown.
	 */
	public void ShowQP(final int positionId, final String callBackName) {
		getActivity().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 int status = IsPlayableQP(positionId);
	        	 if (status == Init.AD_POSITON_OPENT_ISPLAYABLE) {
	        		Log.i("DalreRel", "Begin show fullscreen ad");
	        		init.showQP(_oritation,positionId);
	                UnitySendMessage(callBackName, Integer.toString(0));
		        }
		        else
		        {
		           Log.i("DalreRel", "Fullscreen is not loaded");
		            UnitySendMessage(callBackName, Integer.toString(status));
		        }
			 }
		});
	}
	
	
	
	///Interstitial
	public void PreloadInterstitial(final String callBackName) {
		getActivity().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 	init
				 	.preloadingCP(new OnListenerCP(){

					@Override
					public void onInterstitialLoadSuccess()
					{
							Log.i("DalreRel", "Cp预加载成功");
							UnitySendMessage(callBackName, Integer.toString(1));
				    }

			        @Override
					public void onInterstitialLoadFail(String detail, int errorcode)
					{
						Log.i("DalreRel", "Cp预加载失败");
						UnitySendMessage(callBackName, Integer.toString(2));
					}


					@Override
				    public void onInterstitialShowSuccess(){
						Log.i("DalreRel", "Cp展示成功");
						UnitySendMessage(callBackName, Integer.toString(3));
					}

					@Override
					public void onInterstitialShowFail(String detail){
						Log.i("DalreRel", "Cp展示失败");
						UnitySendMessage(callBackName, Integer.toString(4));
					}
					

					   @Override
					public void onInterstitialClosed() {
						Log.i("DalreRel", "Cp关闭");
						UnitySendMessage(callBackName, Integer.toString(5));
					}

					   @Override
					public void onInterstitialAdClick() {
						Log.i("DalreRel", "Cp点击");
						UnitySendMessage(callBackName, Integer.toString(6));
					}

					   @Override
					public void onInterstitialAdDownload() {	
						Log.i("DalreRel", "Cp下载");
						UnitySendMessage(callBackName, Integer.toString(7));
					}
				   });
			 }
		});
	}
	
public int IsPlayableCP(int positionId) {
		
		return init.isShowAbleCP(positionId);
	}
	/**
	 * On success nothing is sent from here. The shown, failed and closed codes arrive through the
	 * listener registered by PreloadInterstitial.
	 */
	public void ShowInterstitial(final int positionId, final String callBackName) {
		getActivity().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				int status = IsPlayableCP(positionId);
	        	if (status == Init.AD_POSITON_OPENT_ISPLAYABLE) {
	        		Log.i("DalreRel", "Begin show interstitial ad");
	        		init
	       		.showCP(_oritation,positionId);
	        	}
	        	else
	        	{
	        		Log.i("DalreRel", "Interstitial is not loaded");
	        		UnitySendMessage(callBackName, Integer.toString(status));
	        	}
			 }
		});
	}



}
