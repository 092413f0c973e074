package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import DalreRel.DalreRel_2;
import adserver.AdServer;
import yw.mz.game.b.views.adFlyhiActivity;

/**
 * A Unity game's part, and no more: Robolectric is Android's host, the stand-in ad server serves the
 * ads, and this script calls DalreRel_2 as a game's script would. The stand-in UnityPlayer prints each
 * message the SDK sends to Unity. Android's web engine and media player are played only where a page
 * or a video must report loaded or finished.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGame {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(UnityGame.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() {
		AdServer server = AdServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = game;
		DalreRel_2 sdk = DalreRel_2.instance();

		say("init: video and full-screen callbacks named, the interstitial's empty");
		sdk.init("p42", "ch7", 1, "OnVideo", "OnFull", "");
		run(() -> sdk.IsPlayable(0) == 1);
		say("IsPlayable(0) = " + sdk.IsPlayable(0) + ", IsPlayable(2) = " + sdk.IsPlayable(2));

		say("PlayVideo");
		sdk.PlayVideo(0, "OnVideo");
		run(() -> true);
		Intent intent = shadowOf(game).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(adFlyhiActivity.class, intent).setup().get();
		VideoView video = find(screen.findViewById(android.R.id.content), VideoView.class);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		run(() -> true);

		say("onResume, onDestroy");
		sdk.onResume();
		sdk.onDestroy();
		run(() -> server.bodies("/api/time").size() == 1);
		server.stop();
	}

	private static void say(String line) {
		System.out.println("[game] " + line);
	}

	/** runs the main thread, with the clock moving, until the condition holds */
	private static void run(BooleanSupplier condition) {
		long end = System.nanoTime() + 60_000_000_000L;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			if (System.nanoTime() > end) {
				throw new AssertionError("the SDK did not answer");
			}
		} while (!condition.getAsBoolean());
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
