/*
 * idle runs only work on the main looper; settle also waits on the GL thread, so engine calls
 * queued from either are done before a test reads the logs.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does and reads what reached the engine and the stand-ins' logs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	ActivityController<UveAndroidFramework> controller;
	UveAndroidFramework activity;

	void start() {
		controller = Robolectric.buildActivity(UveAndroidFramework.class).setup();
		activity = controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, then waits until the GL thread has run all that was queued on it. */
	void settle() throws InterruptedException {
		idle();
		final CountDownLatch done = new CountDownLatch(1);
		// Events queued with queueEvent run in order, so when this one counts down, every earlier
		// event has run.
		activity.glView.queueEvent(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		// A 5 s limit fails the test instead of hanging it when the GL thread is not running.
		if (!done.await(5, TimeUnit.SECONDS)) {
			fail("the GL thread runs nothing");
		}
	}

	/** The messages logged under tag, in order. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the engine heard on the GL thread, in order, without the thread's name. */
	static List<String> engineOnGlThread() {
		List<String> calls = new ArrayList<String>();
		for (String message : logs(ShadowNativeLibWrapper.TAG)) {
			// GLSurfaceView names its thread GLThread plus an id, so "makePaid [GLThread 12]"
			// becomes "makePaid", while "init [main]" is skipped.
			if (message.contains("[GLThread")) {
				calls.add(message.substring(0, message.indexOf(" [")));
			}
		}
		return calls;
	}
}
