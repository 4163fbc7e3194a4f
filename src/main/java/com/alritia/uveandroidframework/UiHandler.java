/*
 * Message codes: 1 lets the renderer start calling the engine, 2 ends the activity, 4 loads the
 * banner again, and 5 builds and loads a new interstitial; 3 and any other code do nothing.
 */
package com.alritia.uveandroidframework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Main thread handler for the messages of GameAssetCopier, BannerAdListener and the activity.
 */
class UiHandler extends Handler {
	private UveAndroidFramework activity;
	
	UiHandler(UveAndroidFramework activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// the game's files are in place, so the renderer starts calling the engine
				activity.gameReady = true;
				break;
			case 2:
				// without its files the game cannot start
				activity.finish();
				break;
			case 4:
				// Sent again after a delay when a banner load fails; the banner keeps the listener
				// set on it earlier.
				activity.bannerAd.loadAd(new AdRequest.Builder().build());
				break;
			case 5:
				// A new InterstitialAd each time, so a shown or dropped one is never reused; the 2
				// makes the listener treat failures as the interstitial's.
				activity.interstitialAd = new InterstitialAd(activity);
				activity.interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
				activity.interstitialAd.setAdListener(new BannerAdListener(activity, 2));
				activity.interstitialAd.loadAd(new AdRequest.Builder().build());
				break;
		}
	}
}
