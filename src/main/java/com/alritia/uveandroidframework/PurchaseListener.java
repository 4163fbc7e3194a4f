package com.alritia.uveandroidframework;

import com.inapp.billing.iab.util.IabResult;
import com.inapp.billing.iab.util.OnIabPurchaseFinishedListener;
import com.inapp.billing.iab.util.Purchase;

/**
 * Handles the end of a purchase flow and forwards the outcome to native code on the GL thread.
 */
class PurchaseListener implements OnIabPurchaseFinishedListener {
	final BillingManager manager;
	
	PurchaseListener(BillingManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		// if we were disposed of in the meantime, quit.
        if (manager.iabHelper == null) return;

        // Only the "seunlock" SKU unlocks. Any other SKU just gets the finish notice.
        if (result.isFailure()) {
        	manager.logError("Error purchasing: " + result);
        } else if (info.getSku().equals("seunlock")) {
        	// Buy full
        	manager.activity.glView.queueEvent(new PurchasedMakePaidTask(this));
        }
        // the native side is told the purchase flow ended, also on failure
        manager.activity.glView.queueEvent(new FinishPurchaseTask(this));
	}
	
}
