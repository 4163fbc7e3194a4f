/*
 * Owns the in-app billing helper for the activity. Construction starts billing setup, and the
 * setup listener then queries the "seunlock" inventory. launchPurchase starts a purchase, and
 * handleActivityResult routes the returned result back to the helper. dispose nulls iabHelper,
 * which every listener checks so it stops work after teardown.
 */
package com.alritia.uveandroidframework;

import android.content.Intent;

import com.inapp.billing.iab.util.IabHelper;
import com.inapp.billing.iab.util.KeyDecoder;
import com.inapp.billing.iab.util.OnIabPurchaseFinishedListener;
import com.inapp.billing.iab.util.QueryInventoryFinishedListener;

public class BillingManager {
	UveAndroidFramework activity;
	IabHelper iabHelper;
	OnIabPurchaseFinishedListener purchaseListener;
	QueryInventoryFinishedListener inventoryListener;
	
	public BillingManager(UveAndroidFramework activity) {
		inventoryListener = new InventoryListener(this);
		purchaseListener = new PurchaseListener(this);
		this.activity = activity;
		// Both listeners are created before setup starts because setup completion reads
		// inventoryListener.
		iabHelper = new IabHelper(this.activity, KeyDecoder.decode(AppConstants.encodedData));
		iabHelper.enableDebugLogging(false);
		iabHelper.startSetup(new BillingSetupListener(this));
	}
	
	public void dispose() {
		if (iabHelper != null) {
			iabHelper.dispose();
			iabHelper = null;
		}
	}
	
	public void launchPurchase() {
		try {
			// 10001 is the request code the result comes back with in handleActivityResult; an
			// IllegalStateException from the helper is swallowed, so a failed launch is silent.
			iabHelper.launchPurchaseFlow(activity, "seunlock", 10001, 
					purchaseListener, "");
		} catch(IllegalStateException e) {
			// ignored
		}
	}
	
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// After dispose this returns false, so the activity falls back to its default result
		// handling.
		if (iabHelper == null) return false;
		return iabHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	void logError(String s) {
		log("Error: " + s);
	}
	
	void log(String s) {
		
	}
	

}
