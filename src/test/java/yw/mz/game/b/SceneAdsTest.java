package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.xx.adFlyhiTActivity;

/**
 * Scene ads: the start scene, then a scene that fires on its interval. The scene classes
 * are instrumented so that their clock (System.currentTimeMillis) is the looper's fake clock.
 */
@Config(instrumentedPackages = "yw.mz.game.b.xx")
public class SceneAdsTest extends SdkTestCase {

	@Test
	public void startSceneShowsItsAdAndAnotherSceneFiresOnItsInterval() throws Exception {
		JSONObject inv = PageAdsTest.inventory();
		JSONArray scenes = inv.getJSONObject("initData").getJSONArray("adFlyhiStateControl");
		scenes.getJSONObject(0).put("status", "0");
		scenes.getJSONObject(1).put("status", "0").put("sendSpaceTimes", "3");
		JSONObject sceneType = inv.getJSONObject("adType").getJSONObject("0");
		server.setInventory(inv.put("adType", inv.getJSONObject("adType").put("0", sceneType.put("showType", 7))).toString());

		Init.getInstance(game).initialization("p1", "c1");
		PageAdsTest.finishPages(PageAdsTest.loadingPages(game, 0, 2));
		ActivityController<adFlyhiTActivity> screen = open(7);
		PageAdsTest.checkScreen(screen.get(), 2);
		assertTrue(server.records().toString().contains("adType type=0 failNumId=0 gameState=1"));

		// the other scene's interval (3 s) passes while the ad shows: nothing fires
		idle(4000);
		assertEquals(1, server.bodies("/api/adType").size());
		server.setInventory(inv.put("adType", inv.getJSONObject("adType").put("0", sceneType.put("showType", 4))).toString());
		PageAdsTest.closeButton(screen.get()).performClick();
		screen.pause().stop().destroy();
		waitUntil(() -> PageAdsTest.logs(server).contains("7:701") && PageAdsTest.logs(server).contains("7:702"));

		// closed: it fires at the next check
		idle(1000);
		PageAdsTest.finishPages(PageAdsTest.loadingPages(game, 0, 2));
		screen = open(4);
		assertFalse(screen.get().isFinishing());
		PageAdsTest.checkScreen(screen.get(), 2);
		assertTrue(server.records().toString().contains("adType type=0 failNumId=0 gameState=2"));
		server.setInventory(inv.put("adType", inv.getJSONObject("adType").put("0", sceneType.put("showType", 1))).toString());
		PageAdsTest.closeButton(screen.get()).performClick();
		screen.pause().stop().destroy();

		// not before its interval has passed since it fired
		idle(2000);
		assertEquals(2, server.bodies("/api/adType").size());
		idle(1000);
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra(adFlyhiTActivity.AD_TEPY_KEY, 0));
		BeanData row = (BeanData) intent.getSerializableExtra(adFlyhiTActivity.BEAN_DATE_KEY);
		assertEquals(101, row.getId());
		assertTrue(new File(row.getMovie_files()).length() > 0);
	}

	/** the clock moves on; a request it caused would reach the server within the pause */
	private static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ActivityController<adFlyhiTActivity> open(int adType) {
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(adType, intent.getIntExtra(adFlyhiTActivity.AD_TEPY_KEY, 0));
		return Robolectric.buildActivity(adFlyhiTActivity.class, intent).setup();
	}
}
