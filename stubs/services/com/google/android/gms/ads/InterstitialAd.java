// Stand-in for AdMob (com.google.android.gms.ads), which is not built here: see the README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full screen ad. Nothing is fetched or shown; a load succeeds at once, and the listener hears
 * it on the main thread. The ad stays loaded until it is shown.
 */
public class InterstitialAd {
	/**
	 * Calls no listener, unlike AdMob, whose show() reports onAdOpened and then onAdClosed.
	 */
	private static final String TAG = "InterstitialAd";
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "interstitial loaded");
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "show");
		loaded = false;
	}
}
