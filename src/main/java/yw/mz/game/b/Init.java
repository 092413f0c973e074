/*
 * Provides a singleton entry point for loading and showing video, QP, CP, banner and KP ads.
 * getInstance binds a static Activity and builds the shared helpers. initialization stores the
 * project and channel ids, reports a new-or-active event and fetches init data. Each preload first
 * calls netMethead.adTypeControl with a type code, then reads a numid from dataTools: when it
 * equals constant.numId_MZ, the in-house path fetches entries through adRequestList and reads them
 * back from dbTool; otherwise initGame handles the load with the stored appkey and unitID.
 * Readiness lives in PubBean flags, and listeners are stored there so nested callbacks can still
 * reach them, so callers preload, check isPlayAble or an isShowAble method, then show.
 */
package yw.mz.game.b;

import android.app.Activity;
import android.view.View;

import java.text.ParseException;
import java.util.List;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.net.baseinfo.utiles.getGaidAsyncTask;
import yw.mz.game.b.net.downfile.DownVideo;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.sdk.InitGame;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.ErreBackTool;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.MoreThanNmuTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.StringTextUtil;
import yw.mz.game.b.util.ToastShowUtil;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.KP.KPManager;
import yw.mz.game.b.views.KP.OnListenerKP;
import yw.mz.game.b.views.ViewMethead;
import yw.mz.game.b.views.cp.CPManager;
import yw.mz.game.b.views.cp.OnListenerCP;
import yw.mz.game.b.views.qp.OnListenerQP;
import yw.mz.game.b.views.qp.QPManager;
import yw.mz.game.b.views.videos.OnListenerVideo;
import yw.mz.game.b.views.videos.players.VidoManager;
import yw.mz.game.b.xx.control.xxInit;
import yw.mz.game.b.xx.model.bean.AdPositionBean;

public class Init {
	private static String TAG = "Init   ";
	public final static String IsClose = "1";
	public final static String IsUpperLimit = "2";
	public final static String IsBlacklist = "3";
	public final static String Other = "4";
	/**
	 * Values for the hs parameter; playVideo replaces anything other than SHUPING or HENGPING with
	 * HENGPING, so ZIDONGPING never reaches playVideos.
	 */
	public final static int SHUPING = 0;
	public final static int HENGPING = 1;
	public final static int ZIDONGPING = 2;

	/**
	 * Static so the argument-free private constructor can read it; getInstance assigns it before
	 * constructing, and every method here uses whichever Activity was stored last.
	 */
	private static Activity mContext;

	/** 失败原因描述 */
	public static final String NoData = "DB  no data";
	/**
	 * NoData is what the in-house preload callbacks fail with when dbTool returns nothing, and
	 * BannerInitFail replaces every banner failure message.
	 */
	public static final String NetFail = "no net";
	public static final String StateIsFalse = "StateIsFalse";
	public static final String BannerInitFail = "Banner Preloading failed";
	public static final String PlayFail = "PlayFail";
	public static final String DownLoadVideoFail = "DownLoadVideoFail";

	private static Init init;

	private InitGame initGame;
	private DataTools dataTools;
	private NetMethead netMethead;
	private ViewMethead viewMethead;
	private String location = "default";
	private DBTool dbTool;

	/**
	 * Reads mContext, so it must only run from getInstance after mContext has been assigned.
	 */
	private Init() {
		this.initGame = InitGame.getInstance(mContext);
		this.dataTools = DataTools.getInstance(mContext);
		this.netMethead = NetMethead.getInstance(mContext);
		this.viewMethead = ViewMethead.getInstance(mContext);
		this.dbTool = DBTool.getInstance(mContext);
		PubBean.getInstance().setAct(mContext);
		try {
			// isToday comes from the stored install time; on a ParseException it keeps its field
			// default false, so initialization will send the active report.
			isToday = dataTools.IsToday(dataTools.getLong(constant.getDecode(Constant.common.INS_TIME), 0));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(!isToday){
			Debug.mPrintLog(TAG+" 设置为未初始化成功");
			Debug.printLog(TAG+" 设置为未初始化成功");
		}
	}

	/** 初始化 */
	public static Init getInstance(Activity context) {
		// StringTextUtil receives the passed Activity on every call, even when the singleton
		// already exists.
		StringTextUtil.getInstance(context);
		// The first call fixes the Activity. Later calls replace it only when the stored one is
		// destroyed, and then only initGame is refreshed; dataTools, netMethead, viewMethead and
		// dbTool keep the instances obtained with the first Activity.
		if (null == init) {
			mContext = context;
			init = new Init();
		} else if (mContext.isDestroyed()) {
			mContext = context;
			init.initGame = InitGame.getInstance(context);
		}
		return init;
	}

	/**
	 * 初始化
	 * @param projectId
	 *            为你的项目id
	 * @param channelId
	 *            为你的渠道id
	 * 
	 */
	public void initialization(String projectId, String channelId) {
		Debug.printLog(TAG + "projccts url=" + constant.XinZenHuoYue.substring(6, 10));
		Debug.printLog(TAG + " projectId=" + projectId + "   channelId=" + channelId);
		Debug.mPrintLog(TAG + " projectId=" + projectId + "   channelId=" + channelId);
		// Ids are trimmed before storing; a null projectId throws here before either id is saved.
		dataTools.setString(constant.getDecode(Constant.projInfor.PROJID), projectId.trim());
		dataTools.setString(constant.getDecode(Constant.projInfor.CHANNELID), channelId.trim());
		// The GAID lookup is started with execute() and not awaited, so the reports below may run
		// before "GAID" is stored; a null result keeps any earlier value.
		new getGaidAsyncTask(new getGaidAsyncTask.IGaidBack() {
			@Override
			public void back(String gaid) {
				if (gaid != null) {
					dataTools.setString("GAID", gaid);
				}
			}
		}, mContext).execute();

		// The report is sent only with a network. A stored install time of 0 sends the FIRST_TIME
		// event; otherwise the ACTION_STATUS event is sent only while isToday is false, and
		// isToday is not changed here.
		if (constant.isNetworkAvailable(mContext)) {
			if (dataTools.getLong(constant.getDecode(Constant.common.INS_TIME), 0) == 0) {
				Debug.mPrintLog(TAG + "----------新增");
				Debug.printLog(TAG + " ----------新增");
				netMethead.newlyAddedActive(constant.getDecode(Constant.shareper.FIRST_TIME));
			} else {
				if (!isToday) {
					Debug.mPrintLog(TAG + "----------活跃");
					Debug.printLog(TAG + " ----------活跃");
					netMethead.newlyAddedActive(constant.getDecode(Constant.shareper.ACTION_STATUS));
				} else {
					Debug.mPrintLog(TAG + "----------已经上传过活跃");
					Debug.printLog(TAG + " ----------已经上传过活跃");
				}
			}
		}
//		常规流程
		
		netMethead.getInitData(new IPlayBack() {
			@Override
			public void Suc() {
				xxInit.getInstance(mContext).start();
			}

			@Override
			public void Fail(String msg) {
				xxInit.getInstance(mContext).start();
			}
		});
	}

	/**
	 * 未初始化时按保存的项目id和渠道id重新初始化
	 * 
	 */
	private void noInitializeIN() {
		// Recomputes isToday; any exception is logged and leaves the previous value in place.
		try {
			isToday = dataTools.IsToday(dataTools.getLong(constant.getDecode(Constant.common.INS_TIME), 0));
		} catch (Exception e) {
			Debug.mPrintLog(TAG + e.toString());
		}
		if (!isToday) {
			// Re-runs initialization with the saved ids, using "" as the default for each.
			initialization(dataTools.getString(constant.getDecode(Constant.projInfor.PROJID), ""), dataTools.getString(constant.getDecode(Constant.projInfor.CHANNELID), ""));
		} else {
			Debug.mPrintLog(TAG + "已经初始化过了");
		}

	}

	/** 视频分类控制 3:当前广告位关闭不允许播放 1：当前广告位开启并且可以进行播放视频 2：当前广告位开启但是不可以进行播放视频 */
	public static int AD_POSITON_CLOSE = 3;
	public static int AD_POSITON_OPENT_ISPLAYABLE = 1;
	public static int AD_POSITON_OPENT_LOADING = 2;

	/**
	 * @param positionId
	 *            判断这个进行播放的广告位暴漏的广告方式是否允许播放
	 * @return 返回一个值 3：当前广告位关闭不允许播放 1：当前广告位开启并且可以进行播放视频 2：当前广告位开启但是不可以进行播放视频
	 */
	public int isPlayAble(int positionId) {
		Debug.printLog(TAG + "   +++isPlayAble");
		Debug.mPrintLog(TAG + "   +++isPlayAble   positionId=" + positionId);
		// isPlayAble is the only availability check here that also tests the network.
		if (!constant.isNetworkAvailable(mContext)) {
			Debug.mPrintLog(TAG + "没有网络无法播放视频");
			return AD_POSITON_CLOSE;
		}
		// Position 0, or an id AdPositionBean does not know, skips the per-position switch and
		// depends only on the ready flag. A known id that isOpenThisStyle rejects returns
		// AD_POSITON_CLOSE even when a video is ready. Example: known open id 5 gives 1 with the
		// flag set and 2 without it.
		if (positionId == 0||!AdPositionBean.getInstance().isHave(positionId+"")) {
			if (PubBean.getInstance().isPlayAble()) {
				return AD_POSITON_OPENT_ISPLAYABLE;
			} else {
				return AD_POSITON_OPENT_LOADING;
			}
		}else{
			if (AdPositionBean.getInstance().isOpenThisStyle(positionId+"")) {
				if (PubBean.getInstance().isPlayAble()) {
					return AD_POSITON_OPENT_ISPLAYABLE;
				} else {
					return AD_POSITON_OPENT_LOADING;
				}
			} else {
				return AD_POSITON_CLOSE;
			}
		}
	}

	/**
	 * 预加载
	 * @param videoListener
	 *            获取预加载返回信息 码 <br>
	 *            1 网络异常 2 没有广告 3 广告资源异常 4 视频下载失败
	 */
	public void preloadingVidos(final OnListenerVideo videoListener) {
		Debug.mPrintLog(TAG + "   +++preloadingVidos");
		Debug.printLog(TAG + "   +++preloadingVidos");
		// Offline, the listener gets code 1 and nothing is stored or requested.
		if (!constant.isNetworkAvailable(mContext)) {
			if (videoListener != null) {
				videoListener.onVideoLoadFail("network exception", 1);
			}
		} else {
			// A null listener does not clear the stored one, so the reloads after playback, which
			// pass null, still report failures to the listener registered earlier, though not
			// their successes.
			if (videoListener != null) {
				PubBean.getInstance().setmOnListenerVideo(videoListener);
			}
			preloadingVidos(new IPlayBack() {
				@Override
				public void Suc() {
					// Success marks a video ready, calls isMoreThanCi with true for
					// THRESDK_LOAD_ERROR and resets the fail numid to 0, so the next type request
					// passes 0.
					PubBean.getInstance().setPlayAble(true);
					MoreThanNmuTools.getInstance().isMoreThanCi(MoreThanNmuTools.THRESDK_LOAD_ERROR, true);
					PubBean.getInstance().setFailnumid(0);
					Debug.mPrintLog(TAG + "视频预加载成功");
					if (videoListener != null) {
						videoListener.onVideoLoadSuccess();
					}
				}

				@Override
				public void Fail(String msg) {
					// This callback is only failed by initGame.preloadingVidos; type-decision and
					// download failures report codes 2 and 4 to the stored listener directly
					// instead of reaching here.
					if (videoListener != null) {
						videoListener.onVideoLoadFail("advertising resource exception", 3);
					}
					// 第一次失败查看权重
					PubBean.getInstance().setFailnumid(dataTools.getInt("numid", 0));
					ErreBackTool.erreCodeD(msg);
				}
			});

		}
	}

	/**
	 * 播放视频
	 */
	public void playVideo(int hs,int positionId) {
		// Passes no callback, so the caller hears nothing about offline failure or the play
		// result.
		playVideo(null,hs,positionId);
	}

	private void playVideo(final IPlayBack back,int hs,int positionId) {
		Debug.mPrintLog(TAG + "   +++playVideo");
		Debug.printLog(TAG + "   +++playVideo");
		// placementId is set before any check, so it stays set after an early return; only a
		// successful play resets it to 0.
		PubBean.placementId = positionId;

		// Requires a successful video preload first; otherwise the call only logs and no callback
		// fires.
		if (!PubBean.getInstance().isPlayAble()) {
			Debug.mPrintLog(TAG + "还没有预加载成功能---请先调用isPlayAble()判断");
			return;
		}
		if (!constant.isNetworkAvailable(mContext)) {
			if (back != null) {
				back.Fail("35");
			}
			return;
		}
		// Example: hs 2 (ZIDONGPING) or any other value becomes HENGPING before playVideos is
		// called.
		if(hs!=HENGPING&&hs!=SHUPING){
			hs = HENGPING;
		}
		playVideos(new IPlayBack() {
			@Override
			public void Suc() {
				Debug.mPrintLog(TAG + "视频播放成功，进行从新预加载");
				// Both outcomes clear the ready flag and start a new preload with a null listener,
				// so each preload serves one play attempt.
				PubBean.getInstance().setPlayAble(false);
				preloadingVidos((OnListenerVideo) null);
				PubBean.placementId = 0;
				if (back != null) {
					back.Suc();
				}
			}

			@Override
			public void Fail(String msg) {
				PubBean.getInstance().setPlayAble(false);
				preloadingVidos((OnListenerVideo) null);
				if (back != null) {
					back.Fail(msg);
				}

			}
		},hs);

	}

	/**
	 * 全屏预加载
	 * @param qpListener
	 *            获取预加载返回信息 码 0 正在下载 1 网络异常 2 没有广告 3 广告资源异常
	 */
	public void preloadingQP(final OnListenerQP qpListener) {
		Debug.mPrintLog(TAG + "   +++preloadingQP");
		Debug.printLog(TAG + "   +++preloadingQP");
		if (!constant.isNetworkAvailable(mContext)) {
			if (qpListener != null) {
				qpListener.onInterstitialLoadFail("network exception", 1);
			}
		} else {
			// Records the request time under "YJZQPSHIJIANCUO" before the state checks run.
			DataTools.getInstance(mContext).setLong("YJZQPSHIJIANCUO", System.currentTimeMillis());
			if (qpListener != null) {
				PubBean.getInstance().setmOnListenerQP(qpListener);
			}
			// Already ready reports success at once; a load in progress (isYJZingQP) reports code
			// 0 without starting another; otherwise a new load begins. A failure message of
			// exactly "advertising resource exception" maps to code 3, anything else to 2.
			if (PubBean.getInstance().isShowAbleQP()) {
				Debug.mPrintLog(TAG + "全屏已经加载好了不用再去调用预加载方法，直接返回预加载成功");
				if (qpListener != null) {
					qpListener.onInterstitialLoadSuccess();
				}
			}else if(PubBean.getInstance().isYJZingQP()){
				if (qpListener != null) {
					qpListener.onInterstitialLoadFail("Downloading, unable to start downloading", 0);
				}
			} else {
				preloadingQP(new IPlayBack() {
					@Override
					public void Suc() {
						// This wrapper sets the QP ready flag itself; preloadingQP(IPlayBack),
						// used alone by showQP's reloads, does not.
						PubBean.getInstance().setShowAbleQP(true);
						if (qpListener != null) {
							qpListener.onInterstitialLoadSuccess();
						}
						Debug.mPrintLog(TAG + "");
					}

					@Override
					public void Fail(String msg) {
						if (qpListener != null) {
							if ("advertising resource exception".equals(msg)) {
								qpListener.onInterstitialLoadFail(msg, 3);
							} else {
								qpListener.onInterstitialLoadFail(msg, 2);
							}
						}
						Debug.mPrintLog(TAG + "");
					}
				});
			}
		}
	}

	/**
	 * 全屏预加载
	 * @param back
	 *            获取预加载结果
	 */
	private void preloadingQP(final IPlayBack back) {
		// Offline it returns without calling back, so a caller waiting on back gets no answer.
		if (!constant.isNetworkAvailable(mContext)) {
			Debug.mPrintLog(TAG + "没有网络");
			return;
		}
		// Type code 4 with the last QP fail numid; on success numid_QP, appkey_QP and unitID_QP
		// select and configure the loader.
		netMethead.adTypeControl(4, PubBean.getInstance().getFailnumidQP(), constant.CPType_CP, new IPlayBack() {
			@Override
			public void Suc() {
				int numid = dataTools.getInt("numid_QP", 0);
				String appkey = dataTools.getString("appkey_QP", "");
				String unitID = dataTools.getString("unitID_QP", "");
				if (numid == constant.numId_MZ) {
					Debug.mPrintLog(TAG + "  全屏下发到拇指的广告");
					yjzAdFlyhiQP(back);
				} else {
					initGame.preloadingQP(new IPlayBack() {
						@Override
						public void Suc() {
							if (back != null) {
								back.Suc();
							}
							MoreThanNmuTools.getInstance().isMoreThanCi(MoreThanNmuTools.QP_THREE_SDK_LOAD_FAILL, true);
						}

						@Override
						public void Fail(String msg) {
							// While isMoreThanCi(QP_THREE_SDK_LOAD_FAILL, false) returns false,
							// the whole decide-and-load sequence is retried recursively with the
							// same back. Once it returns true, it is called with true and the
							// failure is passed on; success also calls it with true.
							if (!MoreThanNmuTools.getInstance().isMoreThanCi(MoreThanNmuTools.QP_THREE_SDK_LOAD_FAILL,
									false)) {
								Debug.zPrintLog(TAG + "第三放sdk的全屏预加载失败");
								preloadingQP(back);
							} else {
								MoreThanNmuTools.getInstance().isMoreThanCi(MoreThanNmuTools.QP_THREE_SDK_LOAD_FAILL, true);
								if (back != null) {
									back.Fail(msg);
								}
							}
						}
					}, appkey, unitID, numid);
				}
			}

			@Override
			public void Fail(String msg) {
				if (back != null) {
						back.Fail("no advertising---" + msg);
				}
				Debug.mPrintLog(TAG + "全屏广告类型下发失败");
			}
		});

	}

	/**
	 * 自有拇指Fly还广告预加载
	 * 
	 * @param back
	 */
	public void yjzAdFlyhiQP(final IPlayBack back) {
		// Type code 4 with DBTool.isUp; the entries are then read back from dbTool. A null or
		// empty list calls this callback's own Fail with NoData, so the caller gets "no
		// advertising---DB  no data".
		netMethead.adRequestList(constant.numId_MZ, 4, DBTool.isUp, new IPlayBack() {
			@Override
			public void Suc() {
				List<BeanData> dates = dbTool.getDateToBeanList(4, DBTool.isUp);
				if (dates == null || dates.size() == 0) {
					Debug.mPrintLog(TAG + "数据库没有数据");
					Fail(NoData);
				} else {
					Debug.mPrintLog(TAG + "数据库有数据  开始进行全屏webView的预加载");
					QPManager.getInstance(mContext).yjz(dates, back);
				}
			}

			@Override
			public void Fail(String msg) {
				// With a null back the failure is only logged.
				if (back != null) {
						back.Fail("no advertising---" + msg);
				} else {
					Debug.mPrintLog(TAG + "QP自动预加载失败");
				}
			}
		});
	}

	/**
	 * 全屏播放条件判断
	 * @param positionId
	 *            判断这个进行播放的广告位暴漏的广告方式是否允许播放
	 * @return 返回一个值 3：当前广告位关闭不允许播放 1：当前广告位开启并且可以进行播放视频 2：当前广告位开启但是不可以进行播放视频
	 */
	public int isShowAbleQP(int positionId) {
		// Same decision as isPlayAble, but on the QP ready flag and without a network check.
		Debug.mPrintLog(TAG + "   +++isShowAbleQP");
		Debug.printLog(TAG + "   +++isShowAbleQP   positionId=" + positionId);
		if (positionId == 0||!AdPositionBean.getInstance().isHave(positionId+"")) {
			Debug.printLog(TAG + "   +++isShowAbleQP ");
			if (PubBean.getInstance().isShowAbleQP()) {
				return AD_POSITON_OPENT_ISPLAYABLE;
			} else {
				return AD_POSITON_OPENT_LOADING;
			}
		}else{
			if (AdPositionBean.getInstance().isOpenThisStyle(positionId+"")) {
				if (PubBean.getInstance().isShowAbleQP()) {
					return AD_POSITON_OPENT_ISPLAYABLE;
				} else {
					return AD_POSITON_OPENT_LOADING;
				}
			} else {
				return AD_POSITON_CLOSE;
			}
		}
	}

	/**
	 * 显示全屏
	 */
	public void showQP(int hs,int positionId) {
		Debug.mPrintLog(TAG + "   +++showQP");
		Debug.printLog(TAG + "   +++showQP");
		PubBean.placementId = positionId;
		/** 几方显示全屏 1 为拇指 */
		int numIdQP = dataTools.getInt("now_numIdQP", 0);

		Debug.mPrintLog(TAG + "show Qp numId=" + numIdQP);
		// "now_numIdQP" defaults to 0, so with nothing stored the third-party branch runs, whereas
		// showCP defaults to the in-house one.
		if (numIdQP == constant.numId_MZ) {
			QPManager.getInstance(mContext).show(hs);
		} else {
			// After a third-party show, whether it succeeds or fails, a fresh QP preload runs
			// through the private path; no listener hears about it and only logs record the
			// result.
			initGame.qpShow(new IPlayBack() {
				@Override
				public void Suc() {
					Debug.mPrintLog(TAG + "第三方全屏展示后关闭成功");
					preloadingQP(new IPlayBack() {
						@Override
						public void Suc() {
							Debug.mPrintLog(TAG + "SDK全屏自动预加载成功");
						}

						@Override
						public void Fail(String msg) {
							Debug.mPrintLog(TAG + "SDK全屏自动预加载失败");
						}
					});
				}

				@Override
				public void Fail(String msg) {
					Debug.mPrintLog(TAG + "全屏播放失败");
					preloadingQP(new IPlayBack() {
						@Override
						public void Suc() {
							Debug.mPrintLog(TAG + "SDK全屏自动预加载成功");
						}

						@Override
						public void Fail(String msg) {
							Debug.mPrintLog(TAG + "SDK全屏自动预加载失败");
						}
					});
				}
			}, hs,numIdQP);
		}
	}

	/**
	 * 插屏预加载
	 */
	public void preloadingCP(final IPlayBack back) {
		// Offline it returns without calling back.
		if (!constant.isNetworkAvailable(mContext)) {
			Debug.mPrintLog(TAG + "没有网络");
			return;
		}
		// A CP that is already ready reports success without a new request.
		if (PubBean.getInstance().isShowAbleCP()) {
			Debug.mPrintLog(TAG + "插屏已经加载好了不用再去调用预加载方法，直接返回预加载成功");
			if (back != null)
				back.Suc();
			return;
		}
		// Type code 7 with the last CP fail numid.
		netMethead.adTypeControl(7, PubBean.getInstance().getFailnumidCP(), constant.CPType_CP, new IPlayBack() {
			@Override
			public void Suc() {
				int numid = dataTools.getInt("numid_CP", 0);
				String appkey = dataTools.getString("appkey_CP", "");
				String unitID = dataTools.getString("unitID_CP", "");
				if (numid == constant.numId_MZ) {
					Debug.mPrintLog(TAG + "  插屏下发到拇指的广告");
					yjzAdFlyhiCP(back);
				} else {
					// Unlike QP, a third-party CP failure is not retried here; back goes to
					// initGame directly.
					initGame.preloadingCP(back, appkey, unitID, numid);
				}
			}

			@Override
			public void Fail(String msg) {
				if (back != null) {
					back.Fail("no advertising---" + msg);
				}
				Debug.mPrintLog(TAG + "插屏广告类型下发失败");
			}
		});
	}

	/**
	 * 自有拇指Fly还插屏广告预加载
	 * 
	 * @param back
	 */
	public void yjzAdFlyhiCP(final IPlayBack back) {
		// Type code 7; an empty or null list from dbTool fails with NoData, otherwise
		// CPManager.yjz receives the entries and back.
		netMethead.adRequestList(constant.numId_MZ, 7, DBTool.isUp, new IPlayBack() {
			@Override
			public void Suc() {
				List<BeanData> dates = dbTool.getDateToBeanList(7, DBTool.isUp);
				if (dates == null || dates.size() == 0) {
					Debug.mPrintLog(TAG + "数据库没有数据");
					Fail(NoData);
				} else {
					Debug.mPrintLog(TAG + "数据库有数据  开始进行插屏webView的预加载");
					CPManager.getInstance(mContext).yjz(dates, back);
				}
			}

			@Override
			public void Fail(String msg) {
				if (back != null) {
						back.Fail("no advertising---" + msg);
				} else {
					Debug.mPrintLog(TAG + "自动预加载失败");
				}
			}
		});
	}

	/**
	 * 插屏预加载
	 * @param cpListener
	 *            获取预加载返回信息 码 <br>
	 *            0 正在下载 1 网络异常 2 没有广告 3 广告资源异常
	 */
	public void preloadingCP(final OnListenerCP cpListener) {
		Debug.mPrintLog(TAG + "   +++preloadingCP");
		Debug.printLog(TAG + "   +++preloadingCP");
		if (!constant.isNetworkAvailable(mContext)) {
			if (cpListener != null) {
				cpListener.onInterstitialLoadFail("network exception", 1);
			}
		} else {
			// Records the request time under "YJZCPSHIJIANCUO" before the state checks.
			DataTools.getInstance(mContext).setLong("YJZCPSHIJIANCUO", System.currentTimeMillis());
			if (cpListener != null) {
				PubBean.getInstance().setmOnListenerCP(cpListener);
			}
			// Same three cases and code mapping as preloadingQP(OnListenerQP), using the CP flags.
			if (PubBean.getInstance().isShowAbleCP()) {
				Debug.mPrintLog(TAG + "已经加载好了不用再去调用预加载方法，直接返回预加载成功");
				if (cpListener != null) {
					cpListener.onInterstitialLoadSuccess();
				}
			} else if(PubBean.getInstance().isYJZingCP()){
				if (cpListener != null) {
					cpListener.onInterstitialLoadFail("Downloading, unable to start downloading", 0);
				}
			} else {
				preloadingCP(new IPlayBack() {
					@Override
					public void Suc() {
						// Only this wrapper sets the CP ready flag on success.
						PubBean.getInstance().setShowAbleCP(true);
						if (cpListener != null) {
							cpListener.onInterstitialLoadSuccess();
						}
						Debug.mPrintLog(TAG + "");
					}

					@Override
					public void Fail(String msg) {
						if (cpListener != null) {
							if ("advertising resource exception".equals(msg)) {
								cpListener.onInterstitialLoadFail(msg, 3);
							} else {
								cpListener.onInterstitialLoadFail(msg, 2);
							}
						}
						Debug.mPrintLog(TAG + "");
					}
				});
			}
		}
	}

	/**
	 * 显示插屏,请先调用预加载方法
	 */
	public void showCP(int hs,int positionId) {
		Debug.mPrintLog(TAG + "   +++showCP");
		Debug.printLog(TAG + "   +++showCP");
		PubBean.placementId = positionId;
		// Defaults to constant.numId_MZ, so with nothing stored the in-house CPManager shows.
		int numIdCP = dataTools.getInt("now_numIdCP", constant.numId_MZ);
		Debug.mPrintLog(TAG + "show cp   numId=" + numIdCP);
		if (numIdCP == constant.numId_MZ) {
			CPManager.getInstance(mContext).show(hs);
		} else {
			// No reload follows a third-party CP show here, unlike showQP.
			initGame.cpShow(new IPlayBack() {
				@Override
				public void Suc() {
				}

				@Override
				public void Fail(String msg) {

				}
			}, numIdCP);
		}

	}

	/**
	 * 插屏显示条件判断
	 * @param positionId
	 *            判断这个进行播放的广告位暴漏的广告方式是否允许播放
	 * @return 返回一个值 3：当前广告位关闭不允许播放 1：当前广告位开启并且可以进行播放视频 2：当前广告位开启但是不可以进行播放视频
	 */
	public int isShowAbleCP(int positionId) {
		// Same decision as isShowAbleQP, on the CP ready flag.
		Debug.mPrintLog(TAG + "   +++isShowAbleCP");
		Debug.printLog(TAG + "   +++isShowAbleCP   positionId=" + positionId);
		if (positionId == 0||!AdPositionBean.getInstance().isHave(positionId+"")) {
			if (PubBean.getInstance().isShowAbleCP()) {
				return AD_POSITON_OPENT_ISPLAYABLE;
			} else {
				return AD_POSITON_OPENT_LOADING;
			}
		} else {
			if (AdPositionBean.getInstance().isOpenThisStyle(positionId+"")) {
				if (PubBean.getInstance().isShowAbleCP()) {
					// 以正常返回预加载成功，不用再去预加载
					return AD_POSITON_OPENT_ISPLAYABLE;
				} else {
					return AD_POSITON_OPENT_LOADING;
				}
			} else {
				return AD_POSITON_CLOSE;
			}
		}
	}

	/**
	 * banner预加载
	 */
	public void preloadingBanner(final IPlayBack back) {
		// Type code 3 with fail numid fixed at 0; there is no network or ready check first.
		netMethead.adTypeControl(3, 0, constant.CPType_CP, new IPlayBack() {
			@Override
			public void Suc() {
				int numid = dataTools.getInt("numid_BANNER", 0);
				if (numid == constant.numId_MZ) {
					Debug.mPrintLog(TAG + "  banner下发到拇指的广告");
					yjzAdFlyhiBanner(back);
				} else {
					// This branch does not pass back on, so in this case back hears only about
					// type-decision failures.
					initGame.preloadingBanner(dataTools.getString("appkey_BANNER", ""), dataTools.getString("unitID_BANNER", ""));
				}
			}

			@Override
			public void Fail(String msg) {
				// The type-decision message is dropped and BannerInitFail is reported instead.
				if (back != null) {
					back.Fail(BannerInitFail);
				}
				Debug.mPrintLog(TAG + "banner广告类型下发失败");
			}
		});
	}

	/**
	 * 自有拇指Fly还banner广告预加载
	 * 
	 * @param back
	 */
	private void yjzAdFlyhiBanner(final IPlayBack back) {
		// Succeeds only when dbTool returns an entry for code 3; a null entry reroutes to Fail,
		// which logs the real reason and reports BannerInitFail.
		netMethead.adRequestList(constant.numId_MZ, 3, DBTool.isUp, new IPlayBack() {
			@Override
			public void Suc() {
				if (dbTool.getDateToBean(3, DBTool.isUp) == null) {
					Fail(NoData);
				} else if (back != null) {
					back.Suc();
				}
			}

			@Override
			public void Fail(String msg) {
				Debug.mPrintLog(TAG + "banner预加载失败 " + msg);
				if (back != null) {
					back.Fail(BannerInitFail);
				}
			}
		});
	}

	/**
	 * 显示banner,请先调用预加载方法
	 * @return banner的view, 没有时为null
	 */
	public View showBanner(IPlayBack back) {
		// Reads the same numid_BANNER that preloadingBanner chose from, defaulting to in-house;
		// in-house views come from viewMethead, others from initGame.
		int numIdBanner = dataTools.getInt("numid_BANNER", constant.numId_MZ);
		if (numIdBanner == constant.numId_MZ) {
			return viewMethead.showBanner(back);
		}
		return initGame.bannerShow(back, numIdBanner);
	}

	/**
	 * 开屏预加载
	 */
	public void preloadingKP(final IPlayBack back) {
		// Offline it returns without calling back.
		if (!constant.isNetworkAvailable(mContext)) {
			Debug.mPrintLog(TAG + "没有网络");
			return;
		}
		// A KP that is already ready reports success without a new request.
		if (PubBean.getInstance().isShowAbleKP()) {
			Debug.mPrintLog(TAG + "已经加载好了不用再去调用预加载方法，直接返回预加载成功");
			if (back != null)
				back.Suc();
			return;
		}
		// Type code 6 with the last KP fail numid; numid_KP, appkey_KP and unitID_KP are read
		// afterwards.
		netMethead.adTypeControl(6, PubBean.getInstance().getFailnumidKP(), constant.CPType_CP, new IPlayBack() {
			@Override
			public void Suc() {
				int numid = dataTools.getInt("numid_KP", 0);
				String appkey = dataTools.getString("appkey_KP", "");
				String unitID = dataTools.getString("unitID_KP", "");
				Debug.mPrintLog(TAG + "sdk类型   numid=" + numid);
				if (numid == constant.numId_MZ) {
					Debug.mPrintLog(TAG + "  开屏下发到拇指的广告");
					yjzAdFlyhiKP(back);
				} else {
					initGame.preloadingCP(back, appkey, unitID, numid);
				}
			}

			@Override
			public void Fail(String msg) {
				if (back != null) {
					back.Fail("no advertising---" + msg);
				}
				Debug.mPrintLog(TAG + "开屏广告类型下发失败");
			}
		});
	}

	/**
	 * 自有拇指Fly还开屏广告预加载
	 * 
	 * @param back
	 */
	public void yjzAdFlyhiKP(final IPlayBack back) {
		// Type code 6. Unlike QP and CP, success is reported to back before KPManager.yjz is
		// handed the list; a null or empty list fails with NoData.
		netMethead.adRequestList(constant.numId_MZ, 6, DBTool.isUp, new IPlayBack() {
			@Override
			public void Suc() {
				List<BeanData> dates = dbTool.getDateToBeanList(6, DBTool.isUp);
				if (dates == null || dates.size() == 0) {
					Debug.mPrintLog(TAG + "数据库没有数据");
					Fail(NoData);
				} else {
					if (back != null)
						back.Suc();
					Debug.mPrintLog(TAG + "数据库有数据  开始进行插屏webView的预加载");
					KPManager.getInstance(mContext).yjz(dates);
				}
			}

			@Override
			public void Fail(String msg) {
				if (back != null) {
						back.Fail("no advertising---" + msg);
				}
			}
		});
	}

	/**
	 * 开屏预加载
	 */
	public void preloadingKP(final OnListenerKP kppListener) {
		if (!constant.isNetworkAvailable(mContext)) {
			if (kppListener != null) {
				kppListener.onInterstitialLoadFail("network exception", 1);
			}
		} else {
			DataTools.getInstance(mContext).setLong("YJZKPSHIJIANCUO", System.currentTimeMillis());
			// Unlike the CP and QP wrappers, this stores the listener even when it is null,
			// replacing any earlier one.
			PubBean.getInstance().setmOnListenerKP(kppListener);
			// Ready and in-progress (isYJZing) checks and the 0 to 3 codes match the CP wrapper,
			// but success here sets no ready flag.
			if (PubBean.getInstance().isShowAbleKP()) {
				Debug.mPrintLog(TAG + "已经加载好了不用再去调用预加载方法，直接返回预加载成功");
				if (kppListener != null) {
					kppListener.onInterstitialLoadSuccess();
				}

			} else if (PubBean.getInstance().isYJZing()) {
				if (kppListener != null) {
					kppListener.onInterstitialLoadFail("Downloading, unable to start downloading", 0);
				}
			} else {
				preloadingKP(new IPlayBack() {
					@Override
					public void Suc() {
						if (kppListener != null) {
							kppListener.onInterstitialLoadSuccess();
						}
						Debug.mPrintLog(TAG + "开屏广告预加载成功");
					}

					@Override
					public void Fail(String msg) {
						if (kppListener != null) {
							if ("advertising resource exception".equals(msg)) {
								kppListener.onInterstitialLoadFail(msg, 3);
							} else {
								kppListener.onInterstitialLoadFail(msg, 2);
							}
						}
						Debug.mPrintLog(TAG + "");
					}
				});
			}

		}
	}

	/**
	 * 索要开屏广告即播放
	 * @param hs
	 *            广告类型
	 * @param resouce
	 *            开屏控件背景色
	 * @param time
	 *            开屏控件消失时间
	 * @param kpListener
	 *            监听
	 */
	public void showKP(int hs, int resouce, int time, final OnListenerKP kpListener) {
		// The resouce and time values go into PubBean before the preload and the show.
		PubBean.getInstance().setReIMG(resouce);
		PubBean.getInstance().setTimeKpK(time);
		// Every callback is forwarded to kpListener without a null check, so kpListener must not
		// be null.
		preloadingKP(new OnListenerKP() {
			@Override
			public void onInterstitialLoadSuccess() {
				kpListener.onInterstitialLoadSuccess();
			}

			@Override
			public void onInterstitialLoadFail(String details, int error) {
				kpListener.onInterstitialLoadFail(details, error);
			}

			@Override
			public void onInterstitialShowSuccess() {
				kpListener.onInterstitialShowSuccess();
			}

			@Override
			public void onInterstitialShowFail(String detail) {
				kpListener.onInterstitialShowFail(detail);
			}

			@Override
			public void onInterstitialClosed() {
				kpListener.onInterstitialClosed();

			}

			@Override
			public void onInterstitialAdClick() {
				kpListener.onInterstitialAdClick();
			}

			@Override
			public void onInterstitialAdDownload() {
				kpListener.onInterstitialAdDownload();
			}
		});
		// show(hs) runs as soon as preloadingKP returns, without waiting for any load callback.
		KPManager.getInstance(mContext).show(hs);
	}

	/**
	 * Result callback used by every preload and show path here; msg carries a reason such as
	 * NoData, often with a "no advertising---" prefix.
	 */
	public interface IPlayBack {
		public void Suc();

		public void Fail(String msg);
	}

	public interface KpBack {
		public void setView(boolean isOK, View view);
	}

	public interface ResultBack {
		public void back(boolean isOK);
	}

	/**
	 * Set by onResume and read by onDestroy; 0 means onResume has not run yet.
	 */
	private long startTime;
	private long endTime;

	private void onStartTime() {
		Debug.mPrintLog("----------初始化时间");
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * Written by the constructor and noInitializeIN, read by initialization to decide whether to
	 * send the active report.
	 */
	private boolean isToday = false;
	private int numId;
	private int param;

	/** 走onResume（）方法 */
	public void onResume() {
		// Each resume overwrites startTime, so onDestroy measures from the latest resume.
		onStartTime();
		initGame.onResume();
	}

	/** 走onPause()方法 */
	public void onPause() {
		initGame.onPuse();
	}

	/** 走onDestroy()方法 */
	public void onDestroy() {
		Debug.mPrintLog("走方法onDestroy()");
		// Uploads endTime minus startTime in milliseconds as a string, only with a network, a
		// nonzero start and a positive difference. Example: resume at 1000 and destroy at 61000
		// uploads "60000"; if the clock went backwards nothing is sent.
		if (constant.isNetworkAvailable(mContext)) {
			Debug.mPrintLog("----------上传开始时间");
			if (startTime == 0) {
				// Without a recorded start a toast is shown and no time is uploaded.
				ToastShowUtil.toastShowS(mContext, "请先掉用onStart()方法");
			} else {
				endTime = System.currentTimeMillis();
				if (endTime > startTime) {
					netMethead.TimeCommit(endTime - startTime + "");
				}
			}
		} else {
			Debug.mPrintLog("没有网络无法上传时间");
		}
	}

	/** 预加载视频 */
	private void preloadingVidos(final IPlayBack back) {
		// Offline only a log line is written and back is never called; otherwise the type request
		// uses code 1 and the last video fail numid.
		if (constant.isNetworkAvailable(mContext)) {
			netMethead.adTypeControl(1, PubBean.getInstance().getFailnumid(), constant.CPType_CP, new IPlayBack() {
				@Override
				public void Suc() {
					int numid = dataTools.getInt("numid", 0);
					String appkey = dataTools.getString("appkey", "");
					String unitID = dataTools.getString("unitID", "");
					if (numid == constant.numId_MZ) {
						Debug.mPrintLog(TAG + "  下发到拇指的广告");
						yjzAdflyHiVideoAd(back);
					} else {
						initGame.preloadingVidos(back, appkey, unitID, numid);
					}
				}

				@Override
				public void Fail(String msg) {
					// A type-decision failure goes to the stored listener with code 2, not to
					// back, so the wrapper's code-3 path is not reached from here.
					if (PubBean.getInstance().getmOnListenerVideo() != null) {
						PubBean.getInstance().getmOnListenerVideo().onVideoLoadFail("no advertising", 2);
					}
				}
			});
		} else {
			Debug.mPrintLog(TAG + "没有网络不能预加载");
		}

	}

	/**
	 * 自有拇指Fly还视频广告预加载
	 * 
	 * @param back
	 */
	public void yjzAdflyHiVideoAd(final IPlayBack back) {
		// Reads a single entry for code 1 and hands it to yjzVido; request failures go to the
		// stored listener with code 2.
		netMethead.adRequestList(constant.numId_MZ, 1, DBTool.isUp, new IPlayBack() {
			@Override
			public void Suc() {
				BeanData dates = dbTool.getDateToBean(1, DBTool.isUp);
				yjzVido(dates, back);
			}

			@Override
			public void Fail(String msg) {
				Debug.mPrintLog(TAG + "adFlyhi广告下发失败=" + msg);
				if (PubBean.getInstance().getmOnListenerVideo() != null) {
					PubBean.getInstance().getmOnListenerVideo().onVideoLoadFail("no advertising", 2);
				}
			}
		});
	}

	/** 拇指视频预加载 */
	public void yjzVido(final BeanData bd, final IPlayBack back) {
		// Downloads the video URL of the given entry; back is called only on success, so it must
		// be non-null.
		DownVideo.getInstance(mContext).downVideos(bd.getVdUrl(), new DownVideo.IBanck() {
			@Override
			public void backOK() {
				Debug.mPrintLog(TAG + "    .movie_files insert++++" + BeanData.getInstance().getMovie_files());
				Debug.mPrintLog(TAG + "     insert++++   ggid=" + bd.getId());
				// The file path from the BeanData singleton is written before the state becomes
				// stateNoPlay, and "now_numIdVido" is set to in-house so playVideos routes the
				// next play to VidoManager.
				dbTool.updateFilePath(BeanData.getInstance().getMovie_files()+"", bd.getId()+"", "1");
				dbTool.updateState(bd.getId(), DBTool.stateNoPlay, bd.getStyle() + "", DBTool.isUp,false);
				Debug.mPrintLog(TAG + "    视频下载成功");
				dataTools.setInt("now_numIdVido", constant.numId_MZ);
				back.Suc();
			}

			@Override
			public void backFail() {
				ToastShowUtil.toastShowS(mContext, "拇指sdk视频下载失败");
				// On failure the entry becomes stateNoFilePathNoPlay, the stored listener gets
				// code 4 and the failure is logged for upload; back is not called, so this path
				// never sets the video ready flag.
				dbTool.updateState(bd.getId(), DBTool.stateNoFilePathNoPlay, bd.getStyle() + "", DBTool.isUp,false);
				if (PubBean.getInstance().getmOnListenerVideo() != null) {
					PubBean.getInstance().getmOnListenerVideo().onVideoLoadFail("video load fail", 4);
				}
				LogCommitUtiles.commitVideoDownLoadFail(bd);
			}
		});
	}// 拇指视频预加载结束

	/**
	 * Routes by "now_numIdVido", default 0 for the third-party branch; offline it only logs, so
	 * back is not called and the ready flag stays unchanged.
	 */
	private void playVideos(final IPlayBack back,int hs) {
		if (constant.isNetworkAvailable(mContext)) {
			int numIdVido = dataTools.getInt("now_numIdVido", 0);
			Debug.mPrintLog(TAG + "视频播放调用=" + numIdVido);
			if (numIdVido == constant.numId_MZ) {
				VidoManager.getInstance(mContext).showVideo(back,hs);
			} else {
				initGame.playVideo(back, numIdVido,hs);
			}
		} else {
			Debug.mPrintLog(TAG + "没有网络不能播放视频");
		}

	}

}
