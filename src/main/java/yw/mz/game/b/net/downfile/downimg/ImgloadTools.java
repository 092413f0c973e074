package yw.mz.game.b.net.downfile.downimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetHttp;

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
				byte[] data = NetHttp.getBytes(url);
				if (data != null) {
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} else {
					Debug.mPrintLog(TAG + "图片下载失败 " + url);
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

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}
}
