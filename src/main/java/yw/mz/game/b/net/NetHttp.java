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
		HttpURLConnection con = null;
		try {
			con = open(url);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return read(con);
		} catch (Exception e) {
			Debug.mPrintLog(TAG + url + " " + e);
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/** calls the URL and gives back the answer, or null */
	public static String get(String url) {
		HttpURLConnection con = null;
		try {
			con = open(url);
			return read(con);
		} catch (Exception e) {
			Debug.mPrintLog(TAG + url + " " + e);
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		return con;
	}

	private static String read(HttpURLConnection con) throws Exception {
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
			Debug.mPrintLog(TAG + "answer " + con.getResponseCode());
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
		return bos.toString("UTF-8");
	}
}
