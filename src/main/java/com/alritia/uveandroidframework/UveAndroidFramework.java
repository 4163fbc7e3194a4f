/*
 * Hosts the game. onCreate gives the native library the package name, version, storage paths,
 * locale and device details, then builds a layout with the GL surface and a hidden top banner,
 * starts the asset copy thread and creates billing. Lifecycle callbacks forward pause, resume and
 * low-memory events to the banner and to the GL thread. onActivityResult offers results to billing
 * first. uiHandler is the shared channel that other classes post numbered messages to, such as
 * asset copy results and ad load requests.
 */
package com.alritia.uveandroidframework;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Locale;

public class UveAndroidFramework extends Activity {
    
    public GameSurfaceView glView;
    public TextRasterizer storage;

    BillingManager billing;

	/**
	 * The renderer reads this each frame; until it is true, frames are cleared to black instead of
	 * being drawn by native code.
	 */
	public boolean gameReady;
	
    private File versionDir;
    
    public Handler uiHandler = new UiHandler(this);

    // This is the AdMob Banner ad custom view
  	AdView bannerAd;
  	// This is the AdMob Interstitial Ad
  	InterstitialAd interstitialAd;

  	/**
  	 * Set true when a banner loads; after a failed banner load it stays true only for a no-fill
  	 * error. Native code reads it to ask whether ads are available.
  	 */
  	public boolean bannerLoaded = false;
  	
  	public void showInterstitial() {
  		// Only a fully loaded interstitial is shown, and clearing the reference afterwards stops
  		// the same ad from being shown twice.
  		if (interstitialAd != null && interstitialAd.isLoaded())
		{
			interstitialAd.show();
			interstitialAd = null;
			// lazy load a new ad for next time
			uiHandler.sendEmptyMessage(5);
		}
  	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        storage = new TextRasterizer();
        
        String packageName = getPackageName();
        String packageVersion = "unknown";
        try {
			packageVersion = getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
        // The cache subdirectory is named after versionName, or "unknown" if the lookup fails, so
        // each app version gets its own copy of the assets; mkdir's result is ignored when the
        // directory already exists.
        versionDir = new File(getCacheDir(), packageVersion);
        versionDir.mkdir();
        
        String currentLocale = Locale.getDefault().getLanguage();

        // initialise the native library
        NativeLibWrapper.init(getAssets(), this);
        NativeLibWrapper.setOSPlatformVariables(packageName, packageVersion, getFilesDir().getAbsolutePath(), versionDir.getAbsolutePath(), currentLocale, Build.MODEL, Build.VERSION.RELEASE, true);

        RelativeLayout l = new RelativeLayout(this);
        setContentView(l);
        
        this.glView = new GameSurfaceView(this);
        
        l.addView(glView);
        
        //////////////////////////////////////////////////////////////////////////////////////
		//Ad Mob Info
		//////////////////////////////////////////////////////////////////////////////////////
		
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
		bannerAd.setAdSize(AdSize.BANNER);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		l.addView(bannerAd, lp);
    
		bannerAd.setAdListener(new BannerAdListener(this, 1));
		
		bannerAd.setVisibility(View.GONE);
		
		// start loading the banner
		uiHandler.sendEmptyMessage(4);
		
    	// copy all files from assets to a new directory in cache dir
        new GameAssetCopier(this, versionDir).start();
        
        // Billing is created last because its inventory and purchase callbacks queue tasks on
        // glView, which must already exist.
        billing = new BillingManager(this);
    }
    
    @Override
    protected void onDestroy() {
    	// Destroy the AdMob ad
  		if (bannerAd != null)
  		{
  			bannerAd.destroy();
  		}
        // tear down engine
        NativeLibWrapper.deinit();
        
        // dispose nulls the helper, so billing callbacks that arrive later return without calling
        // into the native library that deinit has just torn down.
        billing.dispose();
        
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
		FlurryAgent.setLogEnabled(false);
        // The analytics session opened here is closed by onEndSession in onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
       FlurryAgent.onEndSession(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        if (bannerAd != null)
  		{
  			bannerAd.pause();
  		}
        
        // The pause task is queued before glView.onPause pauses the render thread.
        glView.queueEvent(new PauseTask(this));
        
        glView.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        if (bannerAd != null)
  		{
  			bannerAd.resume();
  		}
        
        glView.onResume();
    }
    
    // forward low memory warnings to the GL thread
    @Override
    public void onLowMemory() {
            glView.queueEvent(new LowMemoryTask(this));
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for the purchase request code 10001 are consumed by billing. Anything billing
		// does not handle, including every result after dispose, goes to the default handler.
		if (!billing.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
