// Stand-in for the native game engine behind NativeLibWrapper, which is not part of this project:
// see the README. A Robolectric shadow, named in robolectric.properties.
package com.alritia.uveandroidframework;

import android.content.res.AssetManager;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Loads no library. Each engine call is logged with its arguments and the thread it came on.
 */
@Implements(NativeLibWrapper.class)
public class ShadowNativeLibWrapper {
	static final String TAG = "NativeLibWrapper";

	private static void log(String call) {
		Log.i(TAG, call + " [" + Thread.currentThread().getName() + "]");
	}

	/**
	 * Empties NativeLibWrapper's static block, so System.loadLibrary("uve") never runs; the real
	 * class throws UnsatisfiedLinkError there when the library is absent.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static void init(AssetManager assetManager, UveAndroidFramework activity) {
		log("init");
	}

	@Implementation
	protected static void setOSPlatformVariables(String packageName, String packageVersion, String filesDir, String versionDir, String locale, String model, String release, boolean isAndroid) {
		log("setOSPlatformVariables " + packageName + " " + packageVersion + " " + filesDir + " " + versionDir + " " + locale + " " + model + " " + release + " " + isAndroid);
	}

	@Implementation
	protected static void onSurfaceChanged(int width, int height) {
		log("onSurfaceChanged " + width + " " + height);
	}

	@Implementation
	protected static boolean drawFrame(MyRenderer renderer, int width, int height) {
		log("drawFrame " + width + " " + height);
		return true;
	}

	@Implementation
	protected static void pause() {
		log("pause");
	}

	@Implementation
	protected static void lowMemory() {
		log("lowMemory");
	}

	@Implementation
	protected static void makePaid() {
		log("makePaid");
	}

	@Implementation
	protected static void makeUnpaid() {
		log("makeUnpaid");
	}

	@Implementation
	protected static void reportIAPData(String purchaseData, String dataSignature) {
		log("reportIAPData " + purchaseData + " " + dataSignature);
	}

	@Implementation
	protected static void IAPfinishedPurchase() {
		log("IAPfinishedPurchase");
	}

	@Implementation
	protected static void deinit() {
		log("deinit");
	}
}
