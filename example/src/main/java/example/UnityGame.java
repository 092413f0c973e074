package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import DalreRel.DalreRel_2;
import adserver.AdServer;
import yw.mz.game.b.Init;
import yw.mz.game.b.views.adFlyhiActivity;
import yw.mz.game.b.views.cp.CPWebViewManager;
import yw.mz.game.b.views.vidoqp.VideoQPView;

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
	public void play() throws Exception {
		AdServer server = AdServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = game;
		DalreRel_2 sdk = DalreRel_2.instance();

		say("init: callbacks OnVideo and OnFull, the interstitial's callback name empty (no preload)");
		sdk.init("p42", "ch7", Init.SHUPING, "OnVideo", "OnFull", "");
		pagesLoad(game, 4);
		run(() -> sdk.IsPlayable(0) == Init.AD_POSITON_OPENT_ISPLAYABLE && sdk.IsPlayableQP(0) == Init.AD_POSITON_OPENT_ISPLAYABLE);
		say("IsPlayable(0)=" + sdk.IsPlayable(0) + " IsPlayable(2)=" + sdk.IsPlayable(2) + " IsPlayableQP(0)="
				+ sdk.IsPlayableQP(0) + " IsPlayableCP(0)=" + sdk.IsPlayableCP(0));

		say("PlayVideo(0, OnVideo); the video plays to its end, then its end page is closed");
		sdk.PlayVideo(0, "OnVideo");
		ActivityController<adFlyhiActivity> video = screen(game);
		Activity screen = video.get();
		WebView endPage = (WebView) VideoQPView.getInstance(screen).getViews();
		shadowOf(endPage).getWebViewClient().onPageFinished(endPage, shadowOf(endPage).getLastLoadedUrl());
		shadowOf(find(content(screen), VideoView.class)).getOnCompletionListener().onCompletion(null);
		run(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().dismiss();
		end(video);

		say("ShowQP(0, OnFull), then its close button");
		sdk.ShowQP(0, "OnFull");
		ActivityController<adFlyhiActivity> full = screen(game);
		closeButton(content(full.get())).performClick();
		end(full);

		say("ShowInterstitial(0, OnInterstitial) before its preload");
		sdk.ShowInterstitial(0, "OnInterstitial");
		run(() -> true);
		say("PreloadInterstitial(OnInterstitial), ShowInterstitial(0, OnInterstitial), then its close button");
		sdk.PreloadInterstitial("OnInterstitial");
		pagesLoad(game, 7);
		run(() -> sdk.IsPlayableCP(0) == Init.AD_POSITON_OPENT_ISPLAYABLE);
		sdk.ShowInterstitial(0, "OnInterstitial");
		ActivityController<adFlyhiActivity> interstitial = screen(game);
		closeButton(content(interstitial.get())).performClick();
		end(interstitial);

		say("onDestroy");
		Thread.sleep(10);
		sdk.onDestroy();
		run(() -> server.bodies("/api/time").size() == 1);
		server.stop();
	}

	/** Android's web engine: the pages being preloaded finish loading */
	private static void pagesLoad(Activity game, int kind) {
		CPWebViewManager pages = CPWebViewManager.getInstance(game, kind);
		run(() -> pages.getListVebView().size() > 0);
		for (WebView page : new ArrayList<WebView>(pages.getListVebView())) {
			shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		}
	}

	/** Android starts the SDK's ad screen that the last call asked for */
	private static ActivityController<adFlyhiActivity> screen(Activity game) {
		run(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(adFlyhiActivity.class, intent).setup();
	}

	/** Android ends the ad screen that finished */
	private static void end(ActivityController<adFlyhiActivity> screen) {
		run(() -> screen.get().isFinishing());
		screen.pause().stop().destroy();
		run(() -> true);
	}

	private static View content(Activity screen) {
		return screen.findViewById(android.R.id.content);
	}

	private static View closeButton(View view) {
		if (view instanceof ImageView && view.hasOnClickListeners()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = closeButton(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void say(String line) {
		System.out.println("[game] " + line);
	}

	/** runs the main thread until the condition holds */
	private static void run(BooleanSupplier condition) {
		long end = System.nanoTime() + 60_000_000_000L;
		do {
			shadowOf(Looper.getMainLooper()).idle();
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
