/*
 * Tests the banner ad path. A preload fetches the banner list from the test server and answers
 * through an IPlayBack. showBanner then returns a view whose first child is the banner's WebView,
 * and the tests drive that page by calling its shadow clients' callbacks directly. The shared
 * answers list records every Suc or failure message in call order, so assertions compare whole
 * sequences. A third test checks that ImgTools downloads an image once by counting requests in the
 * server's records.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yw.mz.game.b.net.downfile.downimg.ImgTools;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.banners.BannerQP;

public class BannerTest extends SdkTestCase {
	/**
	 * Filled by back in call order: "Suc" for a success, otherwise the failure message as given.
	 */
	private final List<String> answers = new ArrayList<String>();
	private final Init.IPlayBack back = recorder(answers);

	/**
	 * Builds a callback that only appends to the given list, so each caller keeps its own record;
	 * showBanner uses a separate list for the preload, which leaves answers holding only show
	 * results.
	 */
	private static Init.IPlayBack recorder(final List<String> answers) {
		return new Init.IPlayBack() {
			@Override
			public void Suc() {
				answers.add("Suc");
			}

			@Override
			public void Fail(String msg) {
				answers.add(msg);
			}
		};
	}

	/** Init's banner preload from the server, then Init's banner show: the banner's page as the game gets it */
	static WebView showBanner(SdkTestCase test, Init.IPlayBack back) {
		Init init = Init.getInstance(test.game);
		final List<String> loaded = new ArrayList<String>();
		// Counts log bodies before the preload so the wait below can tell when the preload's own
		// log request has arrived.
		final int logs = test.server.bodies("/api/log").size();
		init.preloadingBanner(recorder(loaded));
		// the list and its load log, so that no request of this test is left running
		waitUntil(() -> !loaded.isEmpty() && test.server.bodies("/api/log").size() > logs);
		// Exactly one Suc means the preload answered once, and it answered with success.
		assertEquals(Arrays.asList("Suc"), loaded);
		View banner = init.showBanner(back);
		test.game.setContentView(banner);
		// The cast assumes the shown view is a ViewGroup with the WebView at index 0.
		return (WebView) ((ViewGroup) banner).getChildAt(0);
	}

	@Test
	public void bannerShowsItsPageCloseClosesItATapOpensTheLandingPage() {
		WebView page = showBanner(this, back);
		// Reporting progress 100 through the chrome client is what produces the Suc answer
		// asserted next.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals("Suc", answers.get(0));

		// shown again while it shows: the page moves to the new banner
		assertSame(page, showBanner(this, back));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mzclose://");
		assertNull(page.getParent());

		page = showBanner(this, back);
		String landing = server.address() + "/files/page2.html";
		// Any other URL opens the landing page in a BannerQP dialog instead of in the banner
		// itself.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, landing);
		Dialog qp = ShadowDialog.getLatestDialog();
		assertTrue(qp instanceof BannerQP && qp.isShowing());
		// The content view's first child is the dialog's layout, and its first child is the
		// WebView that must have been asked to load the landing URL.
		ViewGroup layout = (ViewGroup) ((ViewGroup) qp.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(landing, shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void anEmptyBannerListFailsThePreloadAndTheShowAnswersNoAdFill() throws Exception {
		JSONObject inv = PageAdsTest.inventory();
		// The test treats adList key 3 as the banner list; removing it leaves the preload nothing
		// to load.
		inv.getJSONObject("adList").remove("3");
		server.setInventory(inv.toString());
		Init init = Init.getInstance(game);
		init.preloadingBanner(back);
		waitUntil(() -> !answers.isEmpty());
		assertNull(init.showBanner(back));
		// Expected order is the preload's failure first, then the show's no-fill answer, with
		// showBanner returning null instead of a view.
		assertEquals(Arrays.asList(Init.BannerInitFail, constant.no_ad_fill), answers);
	}

	@Test
	public void anImageFromTheServerLoadsOnceAndThenComesFromTheCache() {
		final List<Integer> results = new ArrayList<Integer>();
		// Each result is the message's what code, posted to the main looper, so waitUntil's idling
		// delivers it.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				results.add(msg.what);
			}
		};
		String[] urls = { server.address() + "/files/imp.png" };
		ImgTools.getInstance(game).imgload(handler, urls, 0);
		waitUntil(() -> results.size() == 1);
		ImgTools.getInstance(game).imgload(handler, urls, 0);
		waitUntil(() -> results.size() == 2);
		assertEquals(ImgTools.IMAGE_SUC, (int) results.get(0));
		assertEquals(ImgTools.IMAGE_SUC, (int) results.get(1));
		// Exactly one request naming the image means the second load was served without fetching
		// it again.
		int fetched = 0;
		for (String r : server.records()) {
			fetched += r.contains("/files/imp.png") ? 1 : 0;
		}
		assertEquals(1, fetched);
	}
}
