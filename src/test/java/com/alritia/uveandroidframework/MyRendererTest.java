/*
 * Covers the calls the engine makes into Java through MyRenderer. Keyboard and screen lock go
 * through main-looper messages, so each check follows idle; analytics are read back from the
 * FlurryAgent log, opened links from the next started activity, and sequel and seasonal answers
 * from AppConstants and the packages installed in Robolectric's package manager. AppConstants is
 * static, so emptySettings restores empty arrays after every test, keeping one test's settings
 * from changing another's.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyRendererTest extends AppTest {
	MyRenderer renderer;

	@Before
	public void startApp() {
		start();
		renderer = new MyRenderer(activity, activity.glView);
	}

	@After
	public void emptySettings() {
		AppConstants.christmasPackage = new String[0];
		AppConstants.springPackage = new String[0];
		AppConstants.thanksgivingPackage = new String[0];
		AppConstants.menuBadgeUrls = new String[0];
		AppConstants.appTable = new String[0][];
	}

	/**
	 * Makes the package count as installed for the rest of this test.
	 */
	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void keyboardAndScreenLockFollowTheEngine() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		renderer.c2java_showKeyboard();
		idle();
		assertTrue(shadowOf(imm).isSoftInputVisible());
		renderer.c2java_hideKeyboard();
		idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());

		renderer.c2java_disableScreenLock(true);
		idle();
		assertTrue(activity.glView.getKeepScreenOn());
		renderer.c2java_disableScreenLock(false);
		idle();
		assertFalse(activity.glView.getKeepScreenOn());
	}

	static int field(String message, String name) {
		// Pattern.quote keeps the dot in config.screenLayout literal; for "storageTotalMB=12300,"
		// and the name storageTotalMB it returns 12300, and a missing field fails the test.
		Matcher m = Pattern.compile(Pattern.quote(name) + "=(\\d+)").matcher(message);
		assertTrue(name + " in " + message, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void analyticsEventsErrorsAndARoundedDeviceProfile() {
		// Arguments are the event name, then key/value pairs; pairs with an empty key, ("",
		// "skipped") and the trailing ("", ""), are left out.
		renderer.c2java_flurry("quest", "level", "3", "", "skipped", "score", "120", "", "");
		Map<String, String> pairs = new HashMap<String, String>();
		pairs.put("level", "3");
		pairs.put("score", "120");
		assertEquals("logEvent quest " + pairs, logs("FlurryAgent").get(logs("FlurryAgent").size() - 1));

		renderer.c2java_flurryError("engine failed");
		// errorId and errorClass come through as those literal words around the message.
		assertEquals("onError errorId engine failed errorClass", logs("FlurryAgent").get(logs("FlurryAgent").size() - 1));

		renderer.c2java_flurrySendDeviceInfo();
		String profile = logs("FlurryAgent").get(logs("FlurryAgent").size() - 1);
		assertTrue(profile, profile.startsWith("logEvent deviceInfo {") && profile.contains("model=robolectric"));
		// Storage is reported in multiples of 100 MB and free memory in multiples of 10 MB, so
		// exact figures never appear.
		assertEquals(0, field(profile, "storageTotalMB") % 100);
		assertEquals(0, field(profile, "storageFreeMB") % 100);
		assertEquals(0, field(profile, "memoryFreeMB") % 10);
		assertTrue(profile, profile.matches(".*config\\.screenLayout=[0-9a-f]{4}\\b.*"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textIsMeasuredAndRenderedAtItsSize() {
		int small = renderer.c2java_getNativeTextWidth(20, "Play");
		assertTrue(small > 0);
		assertTrue(renderer.c2java_getNativeTextWidth(40, "Play") > small);
		renderer.c2java_requestNativeFontRender(20, "Play");
		// The width matches because rasterizing sizes the bitmap with the same measurement.
		assertEquals(small, activity.storage.bitmap.getWidth());
		assertTrue(activity.storage.bitmap.getHeight() >= 20);
	}

	Uri nextOpened() {
		// getNextStartedActivity removes what it returns, so each call sees only activities
		// started since the last one, and null means none.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getData();
	}

	@Test
	public void linksOpenOnlyForSetBadgesAndPackages() {
		AppConstants.menuBadgeUrls = new String[] {"https://example.com/news", ""};
		renderer.c2java_onMenuBadgeClicked(0);
		assertEquals(Uri.parse("https://example.com/news"), nextOpened());
		renderer.c2java_onMenuBadgeClicked(1);
		// Badge 1 has an empty URL and badge 2 lies past the array; neither opens anything.
		renderer.c2java_onMenuBadgeClicked(2);
		assertNull(nextOpened());

		renderer.c2java_openMarketURL("com.example.sequel");
		assertEquals(Uri.parse("market://details?id=com.example.sequel"), nextOpened());
		renderer.c2java_openMarketURL("");
		assertNull(nextOpened());
	}

	@Test
	public void theFirstSequelNotInstalledIsSuggested() {
		AppConstants.appTable = new String[][] {{"com.example.one", "1"}, {"com.example.two", "2"}, {"com.example.three", "3"}};
		install("com.example.one");
		// Rows are tried in order and the first one not installed wins, joined as package|data;
		// with all three installed, the answer is empty.
		assertEquals("com.example.two|2", renderer.c2java_getSequelPackage());
		install("com.example.two");
		install("com.example.three");
		assertEquals("", renderer.c2java_getSequelPackage());
	}

	/** Whether today lies in the 30 days before the next spring date of MyRenderer's table. */
	static boolean inSpringWindow(LocalDate today) {
		for (LocalDate event : new LocalDate[] {LocalDate.of(2026, 4, 5), LocalDate.of(2027, 3, 28), LocalDate.of(2028, 4, 16), LocalDate.of(2029, 4, 1), LocalDate.of(2030, 4, 21)}) {
			// today is in the window when event minus 30 days <= today < event; on the event day
			// itself the loop moves on to the next date, which is more than 30 days off, so it
			// gives false, as it does after the last date.
			if (today.isBefore(event)) {
				return !today.isBefore(event.minusDays(30));
			}
		}
		return false;
	}

	@Test
	public void seasonalPackagesFollowTodaysDateUnlessInstalled() {
		// the device clock decides, so each answer is checked against today's date
		LocalDate today = LocalDate.now();
		AppConstants.christmasPackage = new String[] {"com.example.christmas", "c"};
		// Christmas is offered in December and nothing otherwise.
		assertEquals(today.getMonthValue() == 12 ? "com.example.christmas|c" : "", renderer.c2java_getSeasonalPackage());
		install("com.example.christmas");
		assertEquals("", renderer.c2java_getSeasonalPackage());

		AppConstants.thanksgivingPackage = new String[] {"com.example.thanksgiving", "e"};
		// With the Christmas package installed, Thanksgiving is offered in November.
		assertEquals(today.getMonthValue() == 11 ? "com.example.thanksgiving|e" : "", renderer.c2java_getSeasonalPackage());

		AppConstants.thanksgivingPackage = new String[0];
		AppConstants.springPackage = new String[] {"com.example.spring", "d"};
		assertEquals(inSpringWindow(today) ? "com.example.spring|d" : "", renderer.c2java_getSeasonalPackage());
		install("com.example.spring");
		assertEquals("", renderer.c2java_getSeasonalPackage());
	}
}
