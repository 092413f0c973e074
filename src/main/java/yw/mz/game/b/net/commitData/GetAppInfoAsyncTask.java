/*
 * Runs GetAppDataListTool.getApps off the main thread and delivers its list to an IGetAppInfoBack
 * callback once done. The tool, callback and context are fixed at construction, and execute takes
 * no arguments.
 */
package yw.mz.game.b.net.commitData;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetHttp;
import yw.mz.game.b.net.interfa.IGetAppInfoBack;

public class GetAppInfoAsyncTask extends AsyncTask<String, Integer, List<AppItem>>{
    private String TAG="GetAppInfoAsyncTask   ";
    private GetAppDataListTool mGetAppDataListTool;
    private IGetAppInfoBack mGetAppInfo;

    private Context mContext;
    private NetHttp myasHttp;

    public GetAppInfoAsyncTask(IGetAppInfoBack getAppInfo, GetAppDataListTool getAppDataListTool, Context context) {
        mGetAppDataListTool=getAppDataListTool;
        mGetAppInfo=getAppInfo;
        mContext=context;
    }


    @Override
    protected List<AppItem> doInBackground(String... arg0) {
        Debug.mPrintLog(TAG+"APP信息开始获取doInBackground");
        // Whatever getApps returns is passed unchanged to onPostExecute.
        return mGetAppDataListTool.getApps(mContext);
    }

    @Override
    protected void onPostExecute(List<AppItem> result) {

        Debug.mPrintLog(TAG+"APP信息开始获取doInBackground");
        // onPostExecute runs on the UI thread, so the callback can touch views directly.
        mGetAppInfo.backInfo(result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }


}
