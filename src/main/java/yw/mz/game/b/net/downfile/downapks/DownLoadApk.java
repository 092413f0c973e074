package yw.mz.game.b.net.downfile.downapks;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.downfile.downapks.sysDL.DLManeger;
import yw.mz.game.b.net.downfile.downapks.sysDL.DLStatus;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.constant;

/**
 * 广告里的apk下载: 系统下载服务下载, 下载完成后弹出安装, 安装完成上报
 */
public class DownLoadApk {
	private static String TAG = "DownLoadApk   ";
	private static final String APK_TYPE = "application/vnd.android.package-archive";
	/** 正在下载的apk地址 */
	private static List<String> downloading = new ArrayList<String>();
	private static BroadcastReceiver installReceiver;

	/**
	 * @return true 该apk已在下载中; false 未在下载, 现在开始下载
	 */
	public static boolean isDownLoad(Activity act, final String url, BeanData beanData) {
		if (downloading.contains(url)) {
			Debug.mPrintLog(TAG + "已在下载中 " + url);
			return true;
		}
		downloading.add(url);
		final Context ct = act.getApplicationContext();
		registerInstall(ct);
		DBTool.getInstance(ct).updateClickTime(beanData.getId(), beanData.getStyle());
		String path = constant.getApkDownPath(ct);
		new File(path).mkdirs();
		final long[] id = new long[1];
		DLManeger.getInstance(ct).DLStart(url, beanData, constant.getMD5Str(url) + ".apk", path + File.separator,
				new DLStatus() {
					@Override
					public void BackStatus(int Status, String msg, BeanData mzBeanData) {
						Debug.mPrintLog(TAG + "下载状态 " + Status + " " + msg);
						if (Status == 2) {
							downloading.remove(url);
							DBTool.getInstance(ct).updateApkPath(mzBeanData.getApkFilePath(), mzBeanData.getId() + "",
									mzBeanData.getStyle() + "");
							LogCommitUtiles.commitDownSucLog(mzBeanData);
							install(ct, id[0]);
						} else if (Status == -2) {
							downloading.remove(url);
							LogCommitUtiles.commitDownFailLog(msg, mzBeanData);
						}
					}

					@Override
					public void BackDownloadID(String ID) {
						id[0] = Long.parseLong(ID);
					}
				});
		return false;
	}

	/** 打开安装界面 */
	private static void install(Context ct, long id) {
		DownloadManager dm = (DownloadManager) ct.getSystemService(Context.DOWNLOAD_SERVICE);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(dm.getUriForDownloadedFile(id), APK_TYPE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		ct.startActivity(intent);
	}

	/** 监听应用安装, 安装的包名和版本对应的广告上报安装成功 */
	private static void registerInstall(Context ct) {
		if (installReceiver != null) {
			return;
		}
		installReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String packageName = intent.getData().getSchemeSpecificPart();
				try {
					int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
					BeanData bd = DBTool.getInstance(context).hasPackage(packageName, versionCode + "");
					Debug.mPrintLog(TAG + "安装了 " + packageName + " " + versionCode + " 广告=" + bd);
					if (bd != null) {
						LogCommitUtiles.installSuc(bd);
					}
				} catch (PackageManager.NameNotFoundException e) {
					Debug.mPrintLog(TAG + e);
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		ct.registerReceiver(installReceiver, filter);
	}
}
