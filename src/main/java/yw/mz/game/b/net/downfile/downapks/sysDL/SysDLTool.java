/*
 * Starts APK downloads through Android's DownloadManager and polls their state once a second,
 * turning each state into an integer code and text for a DLStatus callback. A caller first calls
 * download to enqueue the request and get its id, then getStatus with that id to begin the polling
 * loop on the calling thread's Handler. The polling loop and the BeanData from download share
 * instance fields, so both calls should go to the same instance. Polling stops by itself on
 * success, failure, an unknown state or a vanished download.
 */
package yw.mz.game.b.net.downfile.downapks.sysDL;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.StringTextUtil;
import yw.mz.game.b.util.constant;

public class SysDLTool {
	private static SysDLTool mydlTool;
	private static Context myct;
	private static DownloadManager downloadManager;
	private long ID = 0;
	/**
	 * Each call builds a new instance with ID 0 and no polling state, while the context and
	 * DownloadManager stay static and are replaced on every call.
	 */
	public static SysDLTool getInstance(Context ct) {
		mydlTool = new SysDLTool();
		myct = ct;
		downloadManager =(DownloadManager) myct.getSystemService(Context.DOWNLOAD_SERVICE);
		return mydlTool;
	}
	/**
	 * 
	 * @param url 下载地址
	 * @param FileName 文件名
	 * @param FilePath 文件路径
	 * @param mzBeanData 数据接口
	 * @return ID
	 */
	public long download(String url,String FileName,String FilePath,BeanData mzBeanData) {
			mBeandata = mzBeanData;
			// The path recorded on the bean is the APK folder plus the MD5 of the URL plus ".apk";
			// it is built apart from the destination set below.
			String appFilePaths = constant.getApkDownPath(myct)+File.separator+constant.getMD5Str(url)+".apk";
			mBeandata.setApkFilePath(appFilePaths);
			// 创建下载请求
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

			// 设置允许使用的网络类型，这里只允许wifi
				request.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_WIFI);
			request.setTitle(StringTextUtil.downloading);			request.setDescription(mzBeanData.getAppName());
			request.setNotificationVisibility(
					DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// FilePath and FileName are joined with no separator, so FilePath must end with one,
			// e.g. "/sdcard/apks/" + "a.apk".
			request.setDestinationUri(Uri.fromFile((new File(FilePath + FileName))));
			// The id returned by enqueue is what getStatus and removeDownload take; DLManeger only
			// starts polling when it is not 0.
			ID = downloadManager.enqueue(request);
		return ID;
	}
	/**
	 * 
	 * @param downloadID
	 * @param myDLStatus 返回类
	 */
	public void getStatus(final long downloadID,final DLStatus myDLStatus) {
		IsdonwLoadApkFinsh = false;
		// new Handler() binds to the calling thread's Looper, so getStatus must run on a thread
		// that has one, such as the main thread.
		handler = new Handler();
		runnable = new Runnable() {
			
			@Override
			public void run() {
				// queryStatus may call stopQuery before postDelayed re-posts this runnable, so the
				// flag, not removeCallbacks, is what ends the loop on the next tick.
				if (!IsdonwLoadApkFinsh) {
					queryStatus(downloadID, myDLStatus);
					handler.postDelayed(this, 1000);
				}
			}
		};
		handler.post(runnable);
	}

	
	private boolean IsdonwLoadApkFinsh;
	private Handler handler;	private Runnable runnable;	private BeanData mBeandata;
	private void stopQuery() {		handler.removeCallbacks(runnable);		IsdonwLoadApkFinsh = true;	}
	/**
	 * Maps DownloadManager states to codes: paused -1, pending 0, running 1, successful 2, failed
	 * or unknown -2. A running download gives BackStatus(1, "STATUS_RUNNING") and polling goes on.
	 */
	private void queryStatus(long downloadID,DLStatus myDLStatus) {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadID);
		Cursor cursor = downloadManager.query(query);

		if (cursor.moveToFirst()) {
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
			String statusMsg = "";
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				statusMsg = "STATUS_PAUSED";
				switch (reason) {
				// For a paused download the reason refines the message; an unlisted reason leaves
				// "STATUS_PAUSED".
				case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
					statusMsg = "PAUSED_QUEUED_FOR_WIFI";
					break;
				case DownloadManager.PAUSED_UNKNOWN:
					statusMsg = "PAUSED_UNKNOWN";
					break;
				case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
					statusMsg = "PAUSED_WAITING_FOR_NETWORK";
					break;
				case DownloadManager.PAUSED_WAITING_TO_RETRY:
					statusMsg = "PAUSED_WAITING_TO_RETRY";
					break;
				default:
					break;
				}
				myDLStatus.BackStatus(-1, statusMsg, mBeandata);
				break;
			case DownloadManager.STATUS_PENDING:
				statusMsg = "STATUS_PENDING";
				myDLStatus.BackStatus(0, statusMsg, mBeandata);
				break;
			case DownloadManager.STATUS_RUNNING:
				statusMsg = "STATUS_RUNNING";
				myDLStatus.BackStatus(1, statusMsg, mBeandata);
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				statusMsg = "STATUS_SUCCESSFUL";
				myDLStatus.BackStatus(2, statusMsg, mBeandata);
				stopQuery();
				break;
			case DownloadManager.STATUS_FAILED:
				switch (reason) {
				case DownloadManager.ERROR_CANNOT_RESUME:
					statusMsg = "ERROR_CANNOT_RESUME";
					break;
				case DownloadManager.ERROR_DEVICE_NOT_FOUND:
					statusMsg = "ERROR_DEVICE_NOT_FOUND";
					break;
				case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
					statusMsg = "ERROR_FILE_ALREADY_EXISTS";
					break;
				case DownloadManager.ERROR_FILE_ERROR:
					statusMsg = "ERROR_FILE_ERROR";
					break;
				case DownloadManager.ERROR_HTTP_DATA_ERROR:
					statusMsg = "ERROR_HTTP_DATA_ERROR";
					break;
				case DownloadManager.ERROR_INSUFFICIENT_SPACE:
					statusMsg = "ERROR_INSUFFICIENT_SPACE";
					break;
				case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
					statusMsg = "ERROR_TOO_MANY_REDIRECTS";
					break;
				case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
					statusMsg = "ERROR_UNHANDLED_HTTP_CODE";
					break;
				case DownloadManager.ERROR_UNKNOWN:
					statusMsg = "ERROR_UNKNOWN";
					break;
				default:
					statusMsg = "ERROR_UNKNOWN";
					break;
				}
				myDLStatus.BackStatus(-2, statusMsg, mBeandata);
				stopQuery();
				break;
			default:
				statusMsg = "STATUS_UNKNOWN";				myDLStatus.BackStatus(-2, statusMsg, mBeandata);
				stopQuery();
				break;
			}
		} else {
			// No row means the id is no longer known to DownloadManager, for example after
			// removeDownload, so it is reported as a failure and polling stops.
			myDLStatus.BackStatus(-2, "STATUS_UNKNOWN", mBeandata);
			stopQuery();
		}
		cursor.close();
	}
	/***
	 * 取消某个下载
	 * @param IDS 一排下载的ID数组
	 * @return 执行成功了，则返回true Returns the number of downloads actually removed
	 */
	public boolean removeDownload(long...IDS) {
		// Returns true when at least one download was removed; with no ids given, false is
		// returned without calling remove.
		if(downloadManager!=null && IDS.length>0) {
			int result=downloadManager.remove(IDS);
			if(result!=0)
				return true;
		}
		return false;
	}
}
