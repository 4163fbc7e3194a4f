/*
 * Static bridge to the native engine, called in this order: init, then setOSPlatformVariables at
 * start, onSurfaceChanged and drawFrame per surface and frame, billing calls as purchases resolve,
 * and deinit last on destroy.
 */
package com.alritia.uveandroidframework;

import android.content.res.AssetManager;

/**
 * Java side of the native game engine. Every call except init, setOSPlatformVariables and deinit
 * is made on the GL thread.
 */
public class NativeLibWrapper {
	
	static {
		// Runs once, on first use of the class; a missing library throws UnsatisfiedLinkError
		// here, before any native method can run.
		System.loadLibrary("uve");
	}
	
	public static native void init(AssetManager assetManager, UveAndroidFramework activity);
	
	public static native void setOSPlatformVariables(String packageName, String packageVersion, String filesDir, String versionDir, String locale, String model, String release, boolean isAndroid);
	
	public static native void onSurfaceChanged(int width, int height);
	
	// false asks the activity to finish
	public static native boolean drawFrame(MyRenderer renderer, int width, int height);
	
	public static native void pause();
	
	public static native void lowMemory();
	
	public static native void makePaid();
	
	public static native void makeUnpaid();
	
	public static native void reportIAPData(String purchaseData, String dataSignature);
	
	/**
	 * Called at the end of every purchase attempt, bought or not; when bought, it follows
	 * makePaid.
	 */
	public static native void IAPfinishedPurchase();
	
	public static native void deinit();
}
