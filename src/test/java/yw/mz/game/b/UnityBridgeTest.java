/*
 * Checks that DalreRel_2 passes SDK results on to Unity, whose UnitySendMessage calls appear on
 * System.out, which the test captures. An empty name for one callback skips that preload, so
 * exactly one adType request reaches the server.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import DalreRel.DalreRel_2;

public class UnityBridgeTest extends SdkTestCase {

	@Test
	public void codesReachUnityAndAnEmptyNameSkipsItsPreload() throws Exception {
		ByteArrayOutputStream unity = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(unity, true));
		try {
			UnityPlayer.currentActivity = game;
			DalreRel_2 sdk = DalreRel_2.instance();
			// The last two names are empty, so only the video and full-screen callbacks get
			// messages.
			sdk.init("p42", "ch7", Init.HENGPING, "OnVideo", "", "");
			waitUntil(() -> unity.toString().contains("AdFlyHiSDK.OnVideo(1)"));
			sdk.ShowQP(0, "OnFull");
			waitUntil(() -> unity.toString().contains("AdFlyHiSDK.OnFull("));
		} finally {
			// Restores the real stream even when a wait times out.
			System.setOut(out);
		}
		assertTrue(unity.toString().startsWith("UnitySendMessage AdFlyHiSDK.TestCallBack()"));
		assertTrue(unity.toString().contains("AdFlyHiSDK.OnFull(2)"));
		assertEquals(1, server.bodies("/api/adType").size());
	}
}
