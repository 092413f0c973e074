package yw.mz.game.b.net.downfile.downimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import yw.mz.game.b.log.Debug;

/**
 * 图片的异步下载: 子线程下载, 主线程回调, 可缓存在内存中
 */
public class ImgloadTools {
	private static String TAG = "ImgloadTools   ";
	private Handler mHandler;
	private LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(20);

	public ImgloadTools(Context context) {
		mHandler = new Handler(context.getMainLooper());
	}

	/**
	 * @param cache true 时图片存在内存中, 同一地址再次加载时直接返回
	 */
	public void downloadImage(final String url, final boolean cache, final ImageCallback callback) {
		Bitmap cached = cache ? imageCache.get(url) : null;
		if (cached != null) {
			answer(cached, url, callback);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] data = load(url);
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					Debug.mPrintLog(TAG + "图片下载失败 " + url + " " + e);
				}
				if (cache && bitmap != null) {
					imageCache.put(url, bitmap);
				}
				answer(bitmap, url, callback);
			}
		}.start();
	}

	private void answer(final Bitmap bitmap, final String url, final ImageCallback callback) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onImageLoaded(bitmap, url);
			}
		});
	}

	private static byte[] load(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(15 * 1000);
			con.setReadTimeout(15 * 1000);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len;
			while ((len = in.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			in.close();
			return bos.toByteArray();
		} finally {
			con.disconnect();
		}
	}

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}
}
