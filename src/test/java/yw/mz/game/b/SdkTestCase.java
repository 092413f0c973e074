package yw.mz.game.b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import yw.mz.game.b.net.NetMethead;

/**
 * Runs a game's activity against the stand-in ad server. The SDK keeps its state in statics, as a
 * process does; each test starts from the state a new process has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
	private static final Map<Field, Object> FRESH = new HashMap<Field, Object>();
	protected AdServer server;
	protected Activity game;

	@Before
	public void startGame() throws Exception {
		freshStatics();
		server = AdServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** lets the test's requests end before the server goes, so none reaches the next test's server */
	@After
	public void stopServer() throws Exception {
		Field instance = NetMethead.class.getDeclaredField("netMethead");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			Field executor = NetMethead.class.getDeclaredField("executor");
			executor.setAccessible(true);
			ExecutorService requests = (ExecutorService) executor.get(instance.get(null));
			requests.shutdown();
			requests.awaitTermination(20, TimeUnit.SECONDS);
		}
		server.stop();
	}

	/** runs the main thread until the condition holds, as a device would */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.nanoTime() + 20_000_000_000L;
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** the statics of the SDK and its stand-ins as a new process has them; the app's files stay */
	protected static void freshStatics() throws Exception {
		if (FRESH.isEmpty()) {
			for (String dir : new String[] { "target/classes", "../stubs/target/classes" }) {
				for (Class<?> c : classesIn(new File(dir), "")) {
					for (Field f : c.getDeclaredFields()) {
						if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
							f.setAccessible(true);
							FRESH.put(f, f.get(null));
						}
					}
				}
			}
		}
		for (Map.Entry<Field, Object> e : FRESH.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
	}

	private static List<Class<?>> classesIn(File dir, String pkg) throws Exception {
		List<Class<?>> list = new ArrayList<Class<?>>();
		File[] files = dir.listFiles();
		if (files == null) {
			return list;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				list.addAll(classesIn(f, pkg + f.getName() + "."));
			} else if (f.getName().endsWith(".class") && !pkg.startsWith("adserver")) {
				list.add(Class.forName(pkg + f.getName().replace(".class", ""), true, SdkTestCase.class.getClassLoader()));
			}
		}
		return list;
	}
}
