/*
 * Tests the full-screen (kind 4), interstitial (kind 7) and splash (kind 6) page ads, which load
 * their pages into CPWebViewManager's WebView list and show them in adFlyhiActivity. Each test
 * waits for loadingPages to see the expected number of unfinished pages, then calls finishPages to
 * fire each page's onPageFinished, then builds the activity from the intent the SDK started.
 * Events records listener calls as short strings. logs reads eventType:id pairs from the server's
 * /api/log bodies, so show and close reports are checked as pairs such as 7:401. The static
 * helpers are reused by the other test classes.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.views.KP.OnListenerKP;
import yw.mz.game.b.views.adFlyhiActivity;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.cp.CPYjzWebView;
import yw.mz.game.b.views.cp.OnListenerCP;
import yw.mz.game.b.views.qp.OnListenerQP;

/** Page ads (full screen, interstitial and splash): the run plays Android's web engine by finishing the pages. */
public class PageAdsTest extends SdkTestCase {

	@Test
	public void fullScreenPreloadsShowsAndCloses() throws Exception {
		Events ev = new Events();
		Init init = Init.getInstance(game);
		init.preloadingQP(ev);
		List<WebView> pages = loadingPages(game, 4, 2);
		// A second preload while the first is still loading fails at once with error code 0.
		init.preloadingQP(ev);
		assertEquals("loadFail 0", ev.last());
		finishPages(pages);
		waitUntil(() -> ev.has("loadSuccess"));
		// Position 0 becomes playable only after every page has finished.
		assertEquals(Init.AD_POSITON_OPENT_ISPLAYABLE, init.isShowAbleQP(0));

		init.showQP(0, 0);
		ActivityController<adFlyhiActivity> screen = open(4);
		// Two pages must show in the flipper, with two dots beside them.
		checkScreen(screen.get(), 2);
		assertTrue(ev.has("shown"));
		// Event type 10 is the show report and 7 the close report, as SessionAndLogTest's commits
		// show, so 10:401 and 10:402 are shows of ads 401 and 402; the impression image must be
		// fetched too.
		waitUntil(() -> logs(server).contains("10:401") && logs(server).contains("10:402")
				&& server.records().toString().contains("/files/imp.png"));

		// After the close, the ads log close events and the position answers loading again.
		closeButton(screen.get()).performClick();
		screen.pause().stop().destroy();
		assertEquals("closed", ev.last());
		waitUntil(() -> logs(server).contains("7:401") && logs(server).contains("7:402"));
		assertEquals(Init.AD_POSITON_OPENT_LOADING, init.isShowAbleQP(0));
	}

	@Test
	public void fullScreenFromNetworkFourShowsThroughItsStandIn() throws Exception {
		JSONObject inv = inventory();
		// Network 4 in adType makes the full-screen ad come from that network's wrapper instead of
		// own pages; its show and close then log with id 0.
		inv.getJSONObject("adType").put("4", new JSONObject().put("numId", 4).put("appkey", "k").put("unitID", "u"));
		server.setInventory(inv.toString());
		Events ev = new Events();
		Init init = Init.getInstance(game);
		init.preloadingQP(ev);
		waitUntil(() -> ev.has("loadSuccess"));
		assertEquals(Init.AD_POSITON_OPENT_ISPLAYABLE, init.isShowAbleQP(0));
		init.showQP(0, 0);
		waitUntil(() -> ev.has("closed") && logs(server).contains("7:0"));
		assertTrue(logs(server).contains("10:0"));
	}

	@Test
	public void interstitialSwipesAndReportsEveryPageClosed() throws Exception {
		Events ev = new Events();
		Init init = Init.getInstance(game);
		init.preloadingCP(ev);
		init.showCP(0, 0);
		// Showing before the load has finished answers showFail.
		assertEquals("showFail", ev.last());
		finishPages(loadingPages(game, 7, 2));
		waitUntil(() -> ev.has("loadSuccess"));

		init.showCP(0, 0);
		ActivityController<adFlyhiActivity> screen = open(7);
		ViewFlipper flipper = checkScreen(screen.get(), 2);
		long t = SystemClock.uptimeMillis();
		// A drag from x 600 to x 100 swipes right to left and moves the flipper to its second
		// page, index 1.
		screen.get().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
		screen.get().onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
		screen.get().onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
		assertEquals(1, flipper.getDisplayedChild());

		closeButton(screen.get()).performClick();
		screen.pause().stop().destroy();
		assertEquals("closed", ev.last());
		// 701 and 702 are the ids of the interstitial ads, each logged as closed.
		waitUntil(() -> logs(server).contains("7:701") && logs(server).contains("7:702"));
	}

	@Test
	public void splashShowsOnTheColourAndClosesAfterItsTime() throws Exception {
		Events ev = new Events();
		// Position 0, a blue background and a 3000 ms display time, with Events as the listener.
		Init.getInstance(game).showKP(0, Color.BLUE, 3000, ev);
		finishPages(loadingPages(game, 6, 1));
		ActivityController<adFlyhiActivity> screen = open(6);
		checkScreen(screen.get(), 1);
		ViewGroup content = screen.get().findViewById(android.R.id.content);
		assertEquals(Color.BLUE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertTrue(ev.has("shown"));

		// At 2900 ms the screen still shows; 200 ms more passes 3000, and the activity is
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(screen.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		assertEquals("closed", ev.last());
	}

	private ActivityController<adFlyhiActivity> open(int adType) {
		// Waits for the intent the SDK started, checks its ad type and builds the activity from
		// it, since a started activity is not launched by itself in this run.
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(adType, intent.getIntExtra(adFlyhiActivity.AD_TEPY_KEY, 0));
		return Robolectric.buildActivity(adFlyhiActivity.class, intent).setup();
	}

	/** the pages, their dots and the close button; gives the flipper */
	static ViewFlipper checkScreen(Activity act, int pages) {
		View content = act.findViewById(android.R.id.content);
		// Only the first flipper and the first LinearLayout are checked; the dot row's child count
		// must equal the page count.
		ViewFlipper flipper = find(content, ViewFlipper.class).get(0);
		assertEquals(pages, flipper.getChildCount());
		assertTrue(flipper.getChildAt(0) instanceof WebView);
		assertEquals(pages, find(content, LinearLayout.class).get(0).getChildCount());
		// Called for its assertion only: it throws if there is no close button.
		closeButton(act);
		return flipper;
	}

	/**
	 * The close button is the first ImageView with a click listener, in depth-first order.
	 */
	static View closeButton(Activity act) {
		for (ImageView v : find(act.findViewById(android.R.id.content), ImageView.class)) {
			if (v.hasOnClickListeners()) {
				return v;
			}
		}
		throw new AssertionError("no close button");
	}

	/**
	 * Depth-first search that puts the view itself before its children and collects every view of
	 * the class.
	 */
	static <T extends View> List<T> find(View v, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		if (cls.isInstance(v)) {
			list.add(cls.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				list.addAll(find(((ViewGroup) v).getChildAt(i), cls));
			}
		}
		return list;
	}

	/** the pages a preload of that kind (7, 4, 6, 0 scene) is loading */
	static List<WebView> loadingPages(Activity game, int kind, int count) {
		CPWebViewManager manager = CPWebViewManager.getInstance(game, kind);
		// Waits until the list holds count pages and the first has not yet succeeded, so
		// finishPages acts on a preload still in progress; each kind has its own manager.
		waitUntil(() -> manager.getListVebView().size() == count && !((CPYjzWebView) manager.getListVebView().get(0)).isSuc());
		return manager.getListVebView();
	}

	/** Android's web engine: each page finished */
	static void finishPages(List<WebView> pages) {
		// Iterates over a copy of the list, so changes made to it during the callbacks do not
		// disturb the loop.
		for (WebView wv : new ArrayList<WebView>(pages)) {
			// Passes the last loaded URL, as the engine reports the page it has finished.
			shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
		}
	}

	/** "eventType:id" of every event log the server received */
	static List<String> logs(adserver.AdServer server) {
		List<String> list = new ArrayList<String>();
		for (JSONObject body : server.bodies("/api/log")) {
			// Bodies without a data array add nothing to the list.
			JSONArray data = body.optJSONObject(Constant.common.BUSINESS).optJSONArray(Constant.businiss.DATA);
			for (int i = 0; data != null && i < data.length(); i++) {
				// For example, event type 7 with id 701 gives "7:701".
				list.add(data.optJSONObject(i).opt("eventType") + ":" + data.optJSONObject(i).opt("id"));
			}
		}
		return list;
	}

	static JSONObject inventory() throws Exception {
		// Reads the whole inventory resource and keeps the text from the first line that begins
		// with "{", so only that part reaches the JSON parser.
		try (InputStream in = adserver.AdServer.class.getResourceAsStream(adserver.AdServer.INVENTORY_RESOURCE)) {
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			return new JSONObject(text.substring(text.indexOf("\n{")));
		}
	}

	/** what the game's listener heard */
	static class Events implements OnListenerCP, OnListenerQP, OnListenerKP {
		final List<String> heard = new ArrayList<String>();

		boolean has(String s) {
			return heard.contains(s);
		}

		String last() {
			// Throws if nothing has been heard yet.
			return heard.get(heard.size() - 1);
		}

		public void onInterstitialLoadSuccess() { heard.add("loadSuccess"); }
		/**
		 * Only the error code is kept, e.g. "loadFail 0".
		 */
		public void onInterstitialLoadFail(String details, int error) { heard.add("loadFail " + error); }
		public void onInterstitialShowSuccess() { heard.add("shown"); }
		public void onInterstitialShowFail(String detail) { heard.add("showFail"); }
		public void onInterstitialClosed() { heard.add("closed"); }
		public void onInterstitialAdClick() { heard.add("click"); }
		public void onInterstitialAdDownload() { heard.add("download"); }
	}
}
