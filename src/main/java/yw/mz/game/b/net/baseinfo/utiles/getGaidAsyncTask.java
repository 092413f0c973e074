/*
 * Fetches the Google Play advertising ID on a worker thread and hands it, or null, to the
 * IGaidBack callback. Callers pass a callback and a context, then call execute; the string
 * arguments are ignored.
 */
package yw.mz.game.b.net.baseinfo.utiles;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class getGaidAsyncTask extends AsyncTask<String, Integer, String> {

    private String TAG = "getGaidUtile   ";

    /**
     * Receives the advertising ID once per run; the value is null when none could be read.
     */
    public interface IGaidBack {
        void back(String gaid);
    }

    IGaidBack gaidBack;

    // 定义上下文
    private Context mContext;

    public getGaidAsyncTask(IGaidBack iGaidBack, Context context) {
        gaidBack = iGaidBack;
        mContext = context;
    }

    @Override
    protected String doInBackground(String... arg0) {
        // Stays null on any of the three caught failures or a null info object, so the callback
        // gets null instead of an exception.
        String advertId = null;
        try {
            // 根据传入的上下文，获取 Android 广告 ID
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            if (adInfo != null) {
                // 获取广告 ID
                advertId = adInfo.getId();
            }
        } catch (GooglePlayServicesRepairableException e) {
            // Google Play 服务存在问题的异常
        } catch (IOException e) {
            // 连接 Google Play 服务时的 IO 异常
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play 服务不可用的异常
        }
        return advertId;
    }

    @Override
    protected void onPostExecute(String result) {

        gaidBack.back(result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }


}
