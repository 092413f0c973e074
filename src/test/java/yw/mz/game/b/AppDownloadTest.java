/*
 * Checks the SDK's apk download path from end to end under Robolectric. A tap on an apk link in a
 * shown banner page queues a system download, and the test finishes that download with a chosen
 * status. The test then moves the main looper one second for the SDK's poll and reads the event
 * types the SDK posted to the test server's /api/log. Success must offer the package installer and
 * log 6 and 12, then 14 once the app is installed; a failure or a removal must log 13.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import yw.mz.game.b.net.baseinfo.Constant;

public class AppDownloadTest extends SdkTestCase {
	/**
	 * The tests check no callbacks, so an empty one is passed.
	 */
	private final Init.IPlayBack back = new Init.IPlayBack() {
		@Override
		public void Suc() {
		}

		@Override
		public void Fail(String msg) {
		}
	};

	/** taps the apk link in the banner's page; gives the download request the system got */
	private DownloadManager.Request tapApkLink(int taps) {
		WebView page = BannerTest.showBanner(this, back);
		DownloadManager dm = (DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
		// the system's download service numbers downloads from 1, Robolectric's from 0: use up 0
		dm.enqueue(new DownloadManager.Request(Uri.parse(server.address() + "/files/other.apk")));
		String apk = server.address() + "/files/app.apk";
		for (int i = 0; i < taps; i++) {
			// Calls the page's WebViewClient directly, as a tap would.
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, apk);
		}
		// Two requests, the filler at 0 and the apk at 1; with two taps this shows the repeat tap
		// queued nothing new.
		assertEquals(2, shadowOf(dm).getRequestCount());
		DownloadManager.Request request = shadowOf(dm).getRequest(1);
		assertEquals(apk, shadowOf(request).getUri().toString());
		return request;
	}

	/** the service finishes the download with this status; the SDK's next poll (each second) sees it */
	private static void finish(DownloadManager.Request request, int status) {
		shadowOf(request).setStatus(status);
		// Without moving the looper, the SDK's delayed poll never runs and the status is never
		// seen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private List<Integer> events() {
		List<Integer> types = new ArrayList<Integer>();
		try {
			for (JSONObject body : server.bodies("/api/log")) {
				// Each posted body carries a list of events under the business data key, and the
				// types of all of them are gathered in posting order.
				JSONArray data = body.getJSONObject(Constant.common.BUSINESS).getJSONArray(Constant.businiss.DATA);
				for (int i = 0; i < data.length(); i++) {
					types.add(data.getJSONObject(i).getInt("eventType"));
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return types;
	}

	@Test
	public void apkLinkDownloadsOffersTheInstallerAndLogsTheInstall() {
		DownloadManager.Request request = tapApkLink(2);
		finish(request, DownloadManager.STATUS_SUCCESSFUL);
		// Logging is asynchronous, so the test polls until both events arrive.
		waitUntil(() -> events().contains(6) && events().contains(12));

		Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		PackageInfo app = new PackageInfo();
		app.packageName = "com.example.adapp3";
		app.versionCode = 1;
		// Installing the package and broadcasting PACKAGE_ADDED for it is what must lead to event
		// 14.
		shadowOf(game.getPackageManager()).installPackage(app);
		game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.adapp3")));
		waitUntil(() -> events().contains(14));
		// Two taps on the same link still log event 6 only once.
		assertEquals(1, events().stream().filter(t -> t == 6).count());
	}

	@Test
	public void failedDownloadLogsTheFailureAndOffersNoInstaller() {
		finish(tapApkLink(1), DownloadManager.STATUS_FAILED);
		waitUntil(() -> events().contains(6) && events().contains(13));
		// A failed download must start no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void downloadRemovedFromTheServiceLogsTheFailure() {
		tapApkLink(1);
		((DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE)).remove(1);
		// After request 1 is removed, one poll must be enough for the SDK to log the failure.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitUntil(() -> events().contains(13));
	}
}
