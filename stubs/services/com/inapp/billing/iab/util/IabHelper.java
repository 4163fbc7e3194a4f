// Stand-in for the in-app billing helper (com.inapp.billing.iab.util), which is not served: see the README.
package com.inapp.billing.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing with no store behind it, so it answers unpaid: setup succeeds, the inventory holds no
 * purchase and a purchase flow fails. Only a test's own call to putPurchase can add a purchase.
 * Listeners are answered on the main thread after the call returns.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";
	private static final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean setupDone;

	/**
	 * The key is ignored, so no purchase signature is ever verified, unlike the billing helper,
	 * which checks purchases against this key.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the inventory and a purchase flow for sku report this purchase. */
	public static void putPurchase(String sku, String purchaseData, String signature) {
		purchases.put(sku, new Purchase(sku, purchaseData, signature));
	}

	/** For tests only: takes back every purchase that putPurchase added. */
	public static void clearPurchases() {
		purchases.clear();
	}

	/**
	 * The flag is ignored, so nothing extra is ever logged.
	 */
	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				setupDone = true;
				listener.onIabSetupFinished(answer(0, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(new HashMap<String, Purchase>(purchases));
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(answer(0, "Inventory holds " + inventory), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData) {
		if (!setupDone) {
			throw new IllegalStateException("IAB helper is not set up.");
		}
		final Purchase purchase = purchases.get(sku);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (purchase == null) {
					listener.onIabPurchaseFinished(answer(6, "Purchase failed: nothing is sold here"), null);
				} else {
					listener.onIabPurchaseFinished(answer(0, "Purchased " + purchase.getSku()), purchase);
				}
			}
		});
	}

	/** No purchase screen is opened, so no activity result belongs to this helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
	}

	private static IabResult answer(int response, String message) {
		IabResult result = new IabResult(response, message);
		Log.i(TAG, result.toString());
		return result;
	}
}
