// Stand-in for AdMob (com.google.android.gms.ads), which is not built here: see the README.
package com.google.android.gms.ads;

/**
 * Hears what happens to an ad. Each answer does nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
