package com.alritia.uveandroidframework;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * One listener per ad. adType decides which activity fields it updates and which reload message it
 * posts.
 */
public class BannerAdListener extends AdListener {
	private UveAndroidFramework activity;
	// this is used to tell the difference between Banner (1) and Interstitial (2) ads
	private int adType;
	
	public BannerAdListener(UveAndroidFramework activity, int adType) {
		this.activity = activity;
		this.adType = adType;
	}
    
    @Override
    public void onAdLoaded() {
    	// This is set for both ad types.
    	activity.bannerLoaded = true;
   		// once the banner is loaded, start loading an interstitial if there is none yet
    	if (adType == 1 && activity.interstitialAd == null) {
   	    	activity.uiHandler.sendEmptyMessage(5);
   	   	}
   	}
	
    @Override
    public void onAdFailedToLoad(int errorCode) {
    	// seconds to wait before retrying
    	int retryDelay = 60;
        // Retry delays: 30 s for an internal error, 60 s for network or no-fill errors, and 0 (no
        // retry) for an invalid request or any other code.
        switch (errorCode) {
	        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        	retryDelay = 30;
	        	break;
	        case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        	retryDelay = 0;
	        	break;
	        case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        case AdRequest.ERROR_CODE_NO_FILL:
	        	break;
	        default:
	        	retryDelay = 0;
	        	break;
        }
        if (adType == 2) {
        	// interstitial
        	activity.interstitialAd = null;
        } else if (adType == 1) {
        	// banner
        	activity.bannerLoaded = (errorCode == AdRequest.ERROR_CODE_NO_FILL);
        	if (retryDelay > 0) {
        		// The delay is in milliseconds, so 60 becomes 60,000.
        		activity.uiHandler.sendEmptyMessageDelayed(adType == 1 ? 4 : 5, retryDelay * 1000);
        	}
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
    
}
