package yw.mz.game.b.net.downfile.downimg;

import android.content.Context;
import android.graphics.Bitmap;

/** skeleton */
public class ImgloadTools {
	public ImgloadTools(Context context) {
	}

	public void downloadImage(String url, boolean cache, ImageCallback callback) {
	}

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}
}
