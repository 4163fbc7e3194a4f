/*
 * A demo run under the test runner that asserts nothing. Every log line goes to standard output.
 * The activity is set up, and the main looper is drained until gameReady or about 10 s (200 × 50
 * ms) pass. The files copied under cache/<versionName> are printed, and the activity is then
 * paused, stopped and destroyed.
 */
package com.alritia.uveandroidframework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

/**
 * The README's start, not a test: Robolectric plays the host and takes the activity through its
 * life while the log shows what the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<UveAndroidFramework> controller = Robolectric.buildActivity(UveAndroidFramework.class).setup();
		UveAndroidFramework activity = controller.get();
		// let the background copy and the GL thread work while the main looper runs
		for (int i = 0; i < 200 && !activity.gameReady; i++) {
			Thread.sleep(50);
			// gameReady is set by a main-looper message, which runs only when the looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
		String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		System.out.println("copied to cache/" + version + ": " + Arrays.toString(new File(activity.getCacheDir(), version).list()) + ", gameReady " + activity.gameReady);
		Thread.sleep(500);
		controller.pause().stop().destroy();
		Thread.sleep(500);
	}
}
