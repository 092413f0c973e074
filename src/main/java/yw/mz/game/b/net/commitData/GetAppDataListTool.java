/*
 * Builds a list of installed apps that are either user-installed or updated system apps, each
 * reduced to label, package name and version code. getAppList is the entry point: it runs getApps
 * on a worker thread through GetAppInfoAsyncTask, and the callback receives the finished list.
 * getApps itself blocks on the package manager.
 */
package yw.mz.game.b.net.commitData;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.interfa.IGetAppInfoBack;

public class GetAppDataListTool {
    private String TAG="GetAppDataListTool   ";


    public static void getAppList(Context context, IGetAppInfoBack getAppInfo) {
        GetAppDataListTool getAppDataListTool = new GetAppDataListTool();
        new GetAppInfoAsyncTask(getAppInfo, getAppDataListTool,context).execute();
    }

    public List<AppItem> getApps(Context context) {
        // 存储过滤后安装在手机上的app的集合
        List<AppItem> filteredApps = new ArrayList<>();
        // 包管理器
        PackageManager packageManager = context.getPackageManager();
        // 获取安装在手机上的包信息集合
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        // 遍历集合，提取app信息，然后存储到过滤后的集合中

        Debug.mPrintLog(TAG+"应用的总数是="+packageInfos.size());
        for (PackageInfo packageInfo : packageInfos) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Only entries that pass filterApp are kept, so label loading is paid only for kept
            // apps.
            if (filterApp(appInfo)) {
                // 获取图标
                appInfo.loadIcon(packageManager);
                // 获取名称
                String appName = appInfo.loadLabel(packageManager).toString();
                // 获取包名
                String pkgName = appInfo.packageName;
                // 获取路径
                String appPath = appInfo.sourceDir;
                // 版本号
                String versionCode = packageInfo.versionCode+"";
                AppItem appItem = new AppItem(appName, pkgName,versionCode);
                filteredApps.add(appItem);
            }
        }
        Debug.mPrintLog(TAG+"非系统应用的总数是="+filteredApps.size());
        return filteredApps;
    }

    /**
     * 过滤系统app
     *
     * @param appInfo app应用信息
     * @return 正常安装在手机上的app
     */
    private boolean filterApp(ApplicationInfo appInfo) {
        // The updated-system check comes first, so a preinstalled app that has been updated is
        // accepted even though FLAG_SYSTEM is also set; a plain system app falls through to false.
        if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            // 代表的是系统的升级app
            return true;
        } else if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            // 代表的是用户手动下载的app
            return true;
        }
        return false;
    }
}
