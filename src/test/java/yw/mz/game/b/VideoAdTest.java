/*
 * Tests the video ad path. preloadingVidos fetches the video inventory, then downloads the file or
 * asks a network wrapper, and answers through Calls. playVideo starts adFlyhiActivity with ad type
 * 1, and its end page shows when the video completes. An own video is kept as a DBTool row that is
 * removed after playing. The wrappers for network ids 2, 4, 5 and 10 answer after delayed checks,
 * so waitWithClock advances the looper clock. The failure codes checked are 1 for no network, 2
 * for no ad and 4 for a failed download, and events reads logged event types per network id.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.views.adFlyhiActivity;
import yw.mz.game.b.views.videos.OnListenerVideo;
import yw.mz.game.b.views.vidoqp.VideoQPView;
import yw.mz.game.b.views.vidoqp.VideoQp;

public class VideoAdTest extends SdkTestCase {
	/**
	 * Shared listener record, cleared by the tests that run several preloads.
	 */
	private final Calls calls = new Calls();

	@Test
	public void ownVideoPreloadsPlaysAndShowsItsEndPage() throws Exception {
		Init init = Init.getInstance(game);
		init.preloadingVidos(calls);
		waitUntil(() -> calls.contains("loaded"));
		assertEquals(Init.AD_POSITON_OPENT_ISPLAYABLE, init.isPlayAble(0));
		// The stored ad row has id 101 and a non-empty local movie file.
		BeanData row = DBTool.getInstance(game).getDateToBean(1, DBTool.isUp);
		assertEquals(101, row.getId());
		assertTrue(new File(row.getMovie_files()).length() > 0);

		PubBean.directionControl = 2; // the server's init data lets the game choose the orientation
		init.playVideo(Init.HENGPING, 0);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra(adFlyhiActivity.AD_TEPY_KEY, 0));
		ActivityController<adFlyhiActivity> screen = Robolectric.buildActivity(adFlyhiActivity.class, intent).setup();
		Activity act = screen.get();
		// HENGPING makes the activity request landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.getRequestedOrientation());
		ViewGroup box = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		VideoView video = (VideoView) box.getChildAt(0);
		assertEquals(row.getMovie_files(), shadowOf(video).getVideoPath());
		// playStart is heard as soon as the activity has been set up.
		assertEquals(Arrays.asList("loaded", "playStart"), calls);

		// Android's web engine loads the end page while the video plays
		WebView page = (WebView) VideoQPView.getInstance(act).getViews();
		assertEquals(row.getVdPich5Url(), shadowOf(page).getLastLoadedUrl());
		// Finishing the end page now lets it show once the video completes.
		shadowOf(page).getWebViewClient().onPageFinished(page, row.getVdPich5Url());

		// Completion reports playSuccess, deletes the stored row and shows the VideoQp dialog;
		// network 1 then logs event types 2, 3 and 10.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(Arrays.asList("loaded", "playStart", "playSuccess"), calls);
		assertNull(DBTool.getInstance(game).getDateToBean(1, DBTool.isUp));
		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(end instanceof VideoQp && end.isShowing());
		waitUntil(() -> events(1).containsAll(Arrays.asList(2, 3, 10)));

		// Dismissing the end page finishes the activity; afterwards a second adType request
		// reaches the server.
		end.dismiss();
		assertTrue(act.isFinishing());
		screen.pause().stop().destroy();
		waitUntil(() -> server.bodies("/api/adType").size() == 2);
	}

	@Test
	public void networkVideosLoadAndPlayThroughTheirWrappers() throws Exception {
		Init init = Init.getInstance(game);
		// Each network id gets its own inventory, with appkey and unitID built from the id, e.g.
		// app4 and unit4.
		for (int numId : new int[] { 2, 4, 5, 10 }) {
			JSONObject inv = PageAdsTest.inventory();
			inv.getJSONObject("adType").put("1", new JSONObject().put("numId", numId).put("appkey", "app" + numId).put("unitID", "unit" + numId));
			server.setInventory(inv.toString());
			calls.clear();
			init.preloadingVidos(calls);
			// The wrappers answer after delayed checks on the looper clock, so the plain waitUntil
			// would not see them.
			waitWithClock(() -> calls.contains("loaded"));
			assertEquals(Init.AD_POSITON_OPENT_ISPLAYABLE, init.isPlayAble(0));

			init.playVideo(Init.HENGPING, 0);
			// the play's end starts a new preload; it is done once the ad is playable again
			waitWithClock(() -> calls.contains("playSuccess") && init.isPlayAble(0) == Init.AD_POSITON_OPENT_ISPLAYABLE);
			assertEquals("network " + numId, Arrays.asList("loaded", "playStart", "playSuccess"), calls);
			// Each network logs event types 2 and 3 under its own id.
			waitUntil(() -> events(numId).containsAll(Arrays.asList(2, 3)));
		}
	}

	/** a placement the network has no ad for: each preload waits out the wrapper's checks (about 35 s) */
	@Test
	public void vunglePreloadChecksInFullEachTime() throws Exception {
		Init init = Init.getInstance(game);
		// unit2 loads; "other" has no ad, and each of its two runs must wait through the full
		// checks again.
		for (String unit : new String[] { "unit2", "other", "other" }) {
			JSONObject inv = PageAdsTest.inventory();
			inv.getJSONObject("adType").put("1", new JSONObject().put("numId", 2).put("appkey", "app2").put("unitID", unit));
			server.setInventory(inv.toString());
			calls.clear();
			long start = SystemClock.uptimeMillis();
			init.preloadingVidos(calls);
			waitWithClock(() -> !calls.isEmpty());
			assertEquals(unit.equals("unit2"), calls.contains("loaded"));
			// A failure must take at least 30000 ms of looper time; a success may come sooner.
			assertTrue(unit.equals("unit2") || SystemClock.uptimeMillis() - start >= 30000);
		}
	}

	@Test
	public void noNetworkAnswersCode1() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the failure comes back synchronously, so no wait is needed.
		shadowOf(cm).setActiveNetworkInfo(null);
		Init.getInstance(game).preloadingVidos(calls);
		assertEquals(Arrays.asList("loadFail 1"), calls);
	}

	@Test
	public void noVideoAdAnswersCode2() throws Exception {
		JSONObject inv = PageAdsTest.inventory();
		// Removing the video type (adType 1) or the video list (adList 1) both give code 2.
		inv.getJSONObject("adType").remove("1");
		server.setInventory(inv.toString());
		Init.getInstance(game).preloadingVidos(calls);
		waitUntil(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("loadFail 2"), calls);

		calls.clear();
		inv = PageAdsTest.inventory();
		inv.getJSONObject("adList").remove("1");
		server.setInventory(inv.toString());
		Init.getInstance(game).preloadingVidos(calls);
		waitUntil(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("loadFail 2"), calls);
	}

	@Test
	public void failedDownloadAnswersCode4AndLogsIt() throws Exception {
		JSONObject inv = PageAdsTest.inventory();
		// A vdUrl the server does not have fails the download with code 4 and logs event type 8.
		inv.getJSONObject("adList").getJSONObject("1").getJSONArray("mydatad").getJSONObject(0).put("vdUrl", "{server}/files/missing.mp4");
		server.setInventory(inv.toString());
		Init.getInstance(game).preloadingVidos(calls);
		waitUntil(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("loadFail 4"), calls);
		waitUntil(() -> events(1).contains(8));
	}

	/** the event types the server has received in logs from the network numId */
	private List<Integer> events(int numId) {
		List<Integer> types = new ArrayList<Integer>();
		// Turns JSONException into an AssertionError so the method can be called inside the
		// lambdas passed to waitUntil.
		try {
			for (JSONObject body : server.bodies("/api/log")) {
				JSONArray data = body.getJSONObject(Constant.common.BUSINESS).getJSONArray(Constant.businiss.DATA);
				for (int i = 0; i < data.length(); i++) {
					if (data.getJSONObject(i).getInt("numId") == numId) {
						types.add(data.getJSONObject(i).getInt("eventType"));
					}
				}
			}
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
		return types;
	}

	/** as waitUntil, with the clock moving on for the networks' delayed checks */
	private static void waitWithClock(BooleanSupplier condition) {
		waitUntil(() -> {
			// Each poll first advances the looper clock by one second, so a 35 s check needs about
			// 35 polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return condition.getAsBoolean();
		});
	}

	/** what the game's listener heard */
	private static class Calls extends ArrayList<String> implements OnListenerVideo {
		public void onVideoLoadSuccess() {
			add("loaded");
		}

		public void onVideoLoadFail(String detail, int errorcode) {
			add("loadFail " + errorcode);
		}

		public void onVideoClick() {
			add("click");
		}

		public void onVideoAdDownload() {
			add("download");
		}

		public void onPlayStart() {
			add("playStart");
		}

		public void onPlaySuccess() {
			add("playSuccess");
		}

		public void onPlayFail(String detail) {
			add("playFail");
		}
	}
}
