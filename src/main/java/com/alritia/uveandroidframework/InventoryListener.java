/*
 * Turns the billing inventory result into GL-thread tasks for the native library. If a "seunlock"
 * purchase exists, it forwards that purchase's data and signature. It then always queues either
 * MakePaidTask or MakeUnpaidTask. Nothing is queued when the manager was disposed or the query
 * failed.
 */
package com.alritia.uveandroidframework;

import com.inapp.billing.iab.util.IabResult;
import com.inapp.billing.iab.util.Inventory;
import com.inapp.billing.iab.util.PurchaseInfo;
import com.inapp.billing.iab.util.QueryInventoryFinishedListener;

class InventoryListener implements QueryInventoryFinishedListener {

	final BillingManager manager;
	
	InventoryListener(BillingManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		// Have we been disposed of in the meantime? If so, quit.
        if (manager.iabHelper == null) return;

		// Is it a failure?
        if (result.isFailure()) {
        	manager.logError("Failed to query inventory: " + result);
            return;
        }

        PurchaseInfo fullPurchase = inventory.getPurchaseInfo("seunlock");
        boolean boughtFull = (fullPurchase != null);
        
        // The report task is queued before the paid/unpaid task on the same GL event queue, so
        // native code receives the purchase data before the state change.
        if (boughtFull) {
            final String purchaseData = fullPurchase.getPurchaseData();
            final String dataSignature = fullPurchase.getSignature();
			manager.activity.glView.queueEvent(new ReportIapDataTask(this, purchaseData, dataSignature));
        } 
        
        if (inventory.getPurchase("seunlock") == null) {
        	// Free
        	manager.activity.glView.queueEvent(new MakeUnpaidTask(this));
        } else {
        	// Full
        	manager.activity.glView.queueEvent(new MakePaidTask(this));
        }
	}

}
