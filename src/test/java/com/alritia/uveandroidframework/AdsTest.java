/*
 * Checks the ad flow through BannerAdListener, UiHandler and MyRenderer's c2java_admob calls.
 * Loads here succeed as soon as the main looper runs, so every test starts with a loaded banner
 * and interstitial. Retries are checked by advancing the looper's clock and counting the "loadAd"
 * lines logged under AdView.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

public class AdsTest extends AppTest {
	MyRenderer renderer;

	@Before
	public void startApp() {
		start();
		// Runs the posted onAdLoaded callbacks of the start-up loads.
		idle();
		renderer = new MyRenderer(activity, activity.glView);
	}

	static int count(String tag, String message) {
		// Counts exact matches: for AdView lines loadAd, banner loaded, loadAd it gives 2.
		return Collections.frequency(logs(tag), message);
	}

	static void wait(int seconds) {
		// Moves the looper's fake clock forward and runs what falls due, so a 30 s retry takes no
		// real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void aLoadedBannerMakesAdsAvailableShowsAtTheEnginesRequestAndAsksForAnInterstitial() {
		assertTrue(renderer.c2java_admob_areAdsAvailable());
		assertTrue(activity.interstitialAd.isLoaded());
		renderer.c2java_admob_allowBanner(true);
		// Visibility changes through a main-looper message, so it shows only after idle.
		idle();
		assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
		renderer.c2java_admob_allowBanner(false);
		idle();
		assertEquals(View.GONE, activity.bannerAd.getVisibility());
	}

	@Test
	public void aFailedBannerIsRetriedAfterADelayThatDependsOnTheError() {
		BannerAdListener listener = new BannerAdListener(activity, 1);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		assertFalse(renderer.c2java_admob_areAdsAvailable());
		// One load so far, from start-up; an internal error retries after 30 s, one second past
		// this point.
		wait(29);
		assertEquals(1, count("AdView", "loadAd"));
		wait(1);
		assertEquals(2, count("AdView", "loadAd"));
		// The retry's load succeeded at once, which made ads available again.
		assertTrue(renderer.c2java_admob_areAdsAvailable());

		// A network error waits 60 s instead, taking the count from 2 to 3.
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		wait(59);
		assertEquals(2, count("AdView", "loadAd"));
		wait(1);
		assertEquals(3, count("AdView", "loadAd"));

		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		assertFalse(renderer.c2java_admob_areAdsAvailable());
		assertFalse(activity.uiHandler.hasMessages(4));

		// no fill still counts as available
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertTrue(renderer.c2java_admob_areAdsAvailable());
	}

	@Test
	public void anInterstitialShowsOnceAndIsReplaced() {
		InterstitialAd first = activity.interstitialAd;
		renderer.c2java_admob_showInterstitial();
		// This second request comes before idle, so the check is that the same ad is not shown
		// twice.
		renderer.c2java_admob_showInterstitial();
		idle();
		assertEquals(1, count("InterstitialAd", "show"));
		assertNotSame(first, activity.interstitialAd);
		assertTrue(activity.interstitialAd.isLoaded());
	}

	@Test
	public void aFailedInterstitialIsDropped() {
		// The 2 marks the interstitial's listener, whose failure drops the ad and sends no reload.
		new BannerAdListener(activity, 2).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertNull(activity.interstitialAd);
		assertFalse(activity.uiHandler.hasMessages(5));
		renderer.c2java_admob_showInterstitial();
		idle();
		assertEquals(0, count("InterstitialAd", "show"));
	}
}
