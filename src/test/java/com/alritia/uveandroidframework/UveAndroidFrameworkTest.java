/*
 * Tests the activity from setup to destroy while ShadowNativeLibWrapper logs each engine call.
 * Start-up informs the engine and lays out the views, the background copy fills cache/1.0 before
 * gameReady, and a failed copy cleans up and finishes. Frames stay black until gameReady, and
 * pause, low memory and destroy reach the engine, the banner and billing.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public class UveAndroidFrameworkTest extends AppTest {

	@Test
	public void startTellsTheEngineLaysOutAndStartsTheServices() {
		start();
		File versionDir = new File(activity.getCacheDir(), "1.0");
		// Index 1 because init is logged first; after the package name come versionName 1.0, the
		// files folder, the version folder under the cache, and the language.
		assertTrue(logs(ShadowNativeLibWrapper.TAG).get(1).startsWith("setOSPlatformVariables com.alritia.uveandroidframework 1.0 "
				+ activity.getFilesDir().getAbsolutePath() + " " + versionDir.getAbsolutePath() + " " + Locale.getDefault().getLanguage() + " "));
		ViewGroup layout = (ViewGroup) activity.glView.getParent();
		assertSame(activity.glView, layout.getChildAt(0));
		// Later children draw on top, so the banner at index 1 lies over the GL view.
		assertSame(activity.bannerAd, layout.getChildAt(1));
		// Hidden until the engine allows the banner, though its load has already started.
		assertEquals(View.GONE, activity.bannerAd.getVisibility());
		assertTrue(logs("AdView").contains("loadAd"));
		assertNotNull(activity.billing.iabHelper);
		assertTrue(logs("FlurryAgent").contains("onStartSession YOUR_FLURRY_API_KEY"));

		controller.pause().stop();
		assertTrue(logs("FlurryAgent").contains("onEndSession"));
	}

	@Test
	public void gameFilesButMusicAreCopiedBeforeTheGameIsReady() throws Exception {
		start();
		// The copy reports through a main-looper message, so this waits up to 200 × 25 ms, idling
		// the looper each time.
		for (int i = 0; i < 200 && !activity.gameReady; i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(activity.gameReady);
		File versionDir = new File(activity.getCacheDir(), "1.0");
		String[] copied = versionDir.list();
		Arrays.sort(copied);
		// Exactly these two arrive, so any other asset is left out of the copy.
		assertArrayEquals(new String[] {"level1.dat", "settings.txt"}, copied);
		assertEquals("placeholder settings\n", new String(Files.readAllBytes(new File(versionDir, "settings.txt").toPath()), "UTF-8"));
	}

	@Test
	public void aFailedCopyRemovesItsFilesAndEndsTheActivity() {
		start();
		File target = new File(activity.getCacheDir(), "failing");
		// a folder where a file is to go makes the copy fail part way
		new File(target, "settings.txt").mkdirs();
		// run is called on the test thread, so its failure message waits in the main looper until
		// idle.
		new GameAssetCopier(activity, target).run();
		idle();
		assertFalse(target.exists());
		assertTrue(activity.isFinishing());
	}

	/** A GL10 that records the names of the calls made on it. */
	static GL10 recordingGl(final List<String> calls) {
		// Every call returns null, which suits GL10's void methods; a method with a primitive
		// return type would throw NullPointerException on unboxing.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				calls.add(method.getName());
				return null;
			}
		});
	}

	@Test
	public void framesAreBlackUntilTheGameIsReadyThenTheEngineDraws() {
		start();
		activity.gameReady = false;
		MyRenderer renderer = new MyRenderer(activity, activity.glView);
		List<String> gl = new ArrayList<String>();
		renderer.onSurfaceChanged(recordingGl(gl), 320, 480);
		renderer.onDrawFrame(recordingGl(gl));
		// onSurfaceChanged made no GL call, so these two come from the one black frame.
		assertEquals(Arrays.asList("glClearColor", "glClear"), gl);
		assertFalse(logs(ShadowNativeLibWrapper.TAG).toString().contains("drawFrame"));

		activity.gameReady = true;
		renderer.onDrawFrame(recordingGl(gl));
		// Once ready, Java makes no GL call of its own, and the engine draws with the 320 × 480
		// size that onSurfaceChanged stored.
		assertEquals(2, gl.size());
		assertTrue(logs(ShadowNativeLibWrapper.TAG).toString().contains("drawFrame 320 480"));
		assertFalse(activity.isFinishing());
	}

	@Implements(NativeLibWrapper.class)
	public static class ShadowEngineThatQuits extends ShadowNativeLibWrapper {
		@Implementation
		protected static boolean drawFrame(MyRenderer renderer, int width, int height) {
			return false;
		}
	}

	@Test
	@Config(shadows = ShadowEngineThatQuits.class)
	public void anEngineThatStopsDrawingEndsTheActivity() {
		start();
		activity.gameReady = true;
		new MyRenderer(activity, activity.glView).onDrawFrame(recordingGl(new ArrayList<String>()));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseLowMemoryAndDestroyReachTheEngineAndTheBanner() throws Exception {
		start();
		controller.pause();
		activity.onLowMemory();
		controller.resume();
		// pause queues a PauseTask and onLowMemory queues a LowMemoryTask; settle waits until the
		// GL thread has run both, in that order.
		settle();
		assertTrue(engineOnGlThread().containsAll(Arrays.asList("pause", "lowMemory")));
		assertTrue(engineOnGlThread().indexOf("pause") < engineOnGlThread().indexOf("lowMemory"));
		List<String> banner = logs("AdView");
		// The banner follows the activity: paused with it, then resumed.
		assertEquals(Arrays.asList("pause", "resume"), banner.subList(banner.size() - 2, banner.size()));

		controller.pause().stop().destroy();
		assertTrue(logs("AdView").contains("destroy"));
		assertTrue(logs(ShadowNativeLibWrapper.TAG).get(logs(ShadowNativeLibWrapper.TAG).size() - 1).startsWith("deinit"));
		assertNull(activity.billing.iabHelper);
	}
}
