/*
 * Loads images for views and handlers through one shared ImgloadTools, falling back to a default
 * picture decoded from the app's assets. imgload reports each result to a Handler as an IMAGE_SUC
 * or IMAGE_FAIL message carrying the index under POSITION, while getPictureBanner sets the loaded
 * bitmap straight onto a view's background.
 */
package yw.mz.game.b.net.downfile.downimg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImgTools {
	private static Context context;
	private static ImgTools mymzImgTools;
	private static Bitmap defaultImage;
	public static ImgloadTools Asynloader;
	private static String TAG = "ImgTools   ";
	/*
	 * 图片的下载
	 */
	public final static String IMG_DEFAULT = "m/default.jpg";
	public final static String IMG_DOT_UNSELECTED = "m/mdot_unselected.png";
	public final static String IMG_DOT_SELECTED = "m/mdot_selected.png";
	public final static String IMG_CLOASE = "m/m_close.png";	
	// 图片成功
	public static final int IMAGE_SUC = 1;
	// 图片失败
	public static final int IMAGE_FAIL = 2;
	public static final String POSITION = "POSITION";
	
	
 	/**
 	 * Only the first call stores the context, decodes the default image and creates the loader
 	 * with the application context; later calls ignore ct.
 	 */
 	public static ImgTools getInstance(Context ct) {
 		if (mymzImgTools==null) {
			mymzImgTools = new ImgTools();
			context = ct;
			defaultImage = ImgTools.getImageFromAssetsFile(ct, IMG_DEFAULT);
			Asynloader = new ImgloadTools(context.getApplicationContext());
		}
		return mymzImgTools;
	}
 	/**
 	 * The message holds only the index, not the bitmap, so the receiver must look the image up
 	 * itself. With three URLs and i = 3, or an empty urls[i], IMAGE_FAIL with POSITION 3 is sent
 	 * without loading.
 	 */
 	public void imgload(  final Handler myhandler, final String[] urls,final int i) {
			new Thread() {
				@Override
				public void run() {
					if (i >= urls.length || urls[i] == null || urls[i].equals("")) {
						Message message = new Message();
						message.what = IMAGE_FAIL;
						message.getData().putInt(POSITION, i);
						myhandler.sendMessage(message);
					} else {
						Asynloader.downloadImage(urls[i], true, new ImgloadTools.ImageCallback() {
							@Override
							public void onImageLoaded(Bitmap bitmap, String imageUrl) {
								if (null == bitmap) {
									Message message = new Message();
									message.what = IMAGE_FAIL;
									message.getData().putInt(POSITION, i);
									myhandler.sendMessage(message);
								} else {
									Message message = new Message();
									message.what = IMAGE_SUC;
									message.getData().putInt(POSITION, i);
									myhandler.sendMessage(message);
								}
							}
						});
					}
				}
			}.start();
		}
 	/**
	 * 
	 * @Description: 获取assets目录下图片
	 */
	public static Bitmap getImageFromAssetsFile(Context ct, String fileName) {
		// Returns null when the asset cannot be opened, and also when BitmapFactory cannot decode
		// it.
		Bitmap image = null;
		AssetManager am = ct.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	/**
	 * 加载图片
	 * @param url
	 * @param mButton  按钮的图片
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public  void getPictureBanner( String url ,final ImageView mButton) {
			if (null == url || url.equals("")) {
				mButton.setBackground(new BitmapDrawable(defaultImage));
				return;
			}
			Asynloader.downloadImage(url, true, new ImgloadTools.ImageCallback() {
				@SuppressLint("NewApi")
				@Override
				public void onImageLoaded(Bitmap bitmap, String imageUrl) {
						if (null != bitmap) {
							mButton.setBackground(new BitmapDrawable(bitmap));
						} else {
							mButton
									.setBackground(new BitmapDrawable(defaultImage));
						}
				}
			});
		}

}
