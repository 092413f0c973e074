/*
 * Sets the static downloading text to Chinese when the device's default language is Chinese and to
 * English otherwise, once, when the singleton is first created.
 */
package yw.mz.game.b.util;

import android.content.Context;

import java.util.Locale;

/**
 * Texts the SDK shows, in the device's language.
 */
public class StringTextUtil {
	private static StringTextUtil instance;
	public static String downloading = "Downloading";

	private StringTextUtil(Context context) {
		// Runs only on the first getInstance call, so a later language change is not picked up.
		if (Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage())) {
			downloading = "正在下载";
		} else {
			downloading = "Downloading";
		}
	}

	public static StringTextUtil getInstance(Context context) {
		if (instance == null) {
			instance = new StringTextUtil(context);
		}
		return instance;
	}
}
