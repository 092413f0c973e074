/*
 * Shows a message as a short toast on the given context.
 */
package yw.mz.game.b.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShowUtil {
	/** shows a short toast */
	public static void toastShowS(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
