package yw.mz.game.b.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import yw.mz.game.b.log.Debug;

/**
 * Plain HTTP calls; they block, so make them off the main thread.
 */
public class NetHttp {
	private static String TAG = "NetHttp   ";
	private static final int TIMEOUT = 15 * 1000;

	/** posts the JSON body and gives back the answer, or null when the server can't be reached */
	public static String post(String url, String body) {
		return text(call(url, body));
	}

	/** calls the URL and gives back the answer, or null */
	public static String get(String url) {
		return text(call(url, null));
	}

	/** calls the URL and gives back the answer's bytes, or null */
	public static byte[] getBytes(String url) {
		return call(url, null);
	}

	private static String text(byte[] answer) {
		try {
			return answer == null ? null : new String(answer, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** a GET, or a POST of the body when there is one */
	private static byte[] call(String url, String body) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			if (body != null) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = con.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Debug.mPrintLog(TAG + url + " answer " + con.getResponseCode());
				return null;
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len;
			while ((len = in.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			in.close();
			return bos.toByteArray();
		} catch (Exception e) {
			Debug.mPrintLog(TAG + url + " " + e);
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
