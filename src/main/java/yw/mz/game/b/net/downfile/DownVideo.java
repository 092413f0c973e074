/*
 * Downloads a video from a URL into a local movie folder and reports success or failure to an
 * IBanck callback. The file is named by the MD5 of the URL plus .mp4. downVideos starts an
 * AsyncTask that records the target path in BeanData and calls getInternetRes. getInternetRes
 * skips the network when the file is already present; otherwise it buffers the whole response and
 * writes it out. Results reach the callback through the instance's Handler, so they arrive on the
 * thread that created the DownVideo.
 */
package yw.mz.game.b.net.downfile;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.constant;

public class DownVideo {
    private static DownVideo downVideo;
    private static String TAG = "DownVideo   ";

    private Context mContext;

    public interface IBanck {
        void backOK();

        void backFail();
    }

    IBanck mBanck;

    /**
     * Each call builds a fresh instance and overwrites the static field. The Handler then binds to
     * the calling thread's Looper, so calling from a thread without one throws.
     */
    public static DownVideo getInstance(Context c) {


        downVideo = new DownVideo(c);
        return downVideo;
    }

    private DownVideo(Context context) {
        mContext = context;
    }

    public void downVideos(String url, IBanck iBanck) {

        // The callback is stored on the instance, so a second downVideos call on the same object
        // replaces the listener of a download still running.
        mBanck = iBanck;

        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... parms) {


                String localfilepath = constant.getMovePath(mContext);
                // The same URL always maps to the same file name, which lets getInternetRes treat
                // an existing file as already downloaded.
                String pathStr = localfilepath + File.separator + constant.getMD5Str(parms[0]) + ".mp4";
                // The path is stored before the download starts, so it is set whether or not the
                // download succeeds.
                BeanData.getInstance().setMovie_files(pathStr);
                Debug.mPrintLog(TAG + "onPostExecute  视频名字播放地址是=" + BeanData.getInstance().getMovie_files());
                getInternetRes(localfilepath, parms[0], constant.getMD5Str(parms[0]) + ".mp4");
                return pathStr;
            }

            @Override
            protected void onPostExecute(String result) {


                super.onPostExecute(result);
            }
        }.execute(url);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // A what of 1 means success and any other value failure, matching the sendEmptyMessage
            // calls in getInternetRes.
            if (msg.what == 1) {

                if (mBanck != null) {
                    mBanck.backOK();
                } else {
                    Debug.mPrintLog(TAG + "大爷的视频下载成功的回调对象是空的！！");
                }

            } else {

                if (mBanck != null) {
                    mBanck.backFail();
                }

            }
        }
    };


    public void getInternetRes(String savepath, String ruqURL, String fileName) {

        Debug.mPrintLog("视频 savepath!+++" + savepath);
        File file = new File(savepath);
        // The existing-file check runs only when the folder already existed, since a freshly
        // created folder cannot hold the file.
        if (!file.exists()) {
            Debug.mPrintLog(TAG + "视频 savepath 创建file!+++" + file);
            file.mkdirs();
        } else {
            File saved = new File(savepath + "/" + fileName);
            if (saved.exists()) {
                Debug.mPrintLog(TAG + "视频 视频存在file!+++" + saved);
                handler.sendEmptyMessage(1);
                return;
            }
        }
        File res = new File(file + File.separator + fileName);

        InputStream in = null;


        // 文件保存位置
        FileOutputStream out = null;



        try {
            URL url = new URL(ruqURL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            in = con.getInputStream();
            // The whole body is buffered in memory before the file is opened, so a failed read
            // leaves no partial file behind; a failed write deletes the file.
            byte[] data = getByteData(in);

            Debug.mPrintLog(TAG + "视频 savepath 创建res!+++" + res);

            // The file is opened only after the full body is in memory, so a large video needs
            // that much heap.
            out = new FileOutputStream(res);

            out.write(data);
            Debug.mPrintLog(TAG + "下视频成功  downloaded   successfully!");
            handler.sendEmptyMessage(1);
        } catch (MalformedURLException e) {

            Debug.mPrintLog(TAG + "DownVideo   MalformedURLException    +++" + e.toString());
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        } catch (IOException e) {

            Debug.mPrintLog(TAG + "DownVideo   IOException  +++" + e.toString());
            e.printStackTrace();
            res.delete();
            handler.sendEmptyMessage(0);
        } finally {


            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Debug.mPrintLog(TAG + "DownVideo out.close();  IOException  +++" + e.toString());
                e.printStackTrace();
            }


        }
    }

    private byte[] getByteData(InputStream in) throws IOException {
        // Reads in 1024-byte chunks until read returns -1. Closing a ByteArrayOutputStream has no
        // effect, so toByteArray still works afterwards.
        byte[] b = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len = 0;
        while ((len = in.read(b)) != -1) {
            bos.write(b, 0, len);
        }
        if (bos != null) {
            bos.close();
        }
        return bos.toByteArray();
    }

}
