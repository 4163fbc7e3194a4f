/*
 * Handles the end of billing setup. On success, and only if the manager was not disposed
 * meanwhile, it starts an asynchronous inventory query that includes "seunlock" and hands the
 * result to the manager's InventoryListener.
 */
package com.alritia.uveandroidframework;

import com.inapp.billing.iab.util.IabResult;
import com.inapp.billing.iab.util.OnIabSetupFinishedListener;

import java.util.Arrays;
import java.util.List;

class BillingSetupListener implements OnIabSetupFinishedListener {

	final BillingManager manager;
	
	BillingSetupListener(BillingManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onIabSetupFinished(IabResult result) {
		// A failed setup stops here, so no paid or unpaid decision is ever made.
		if (!result.isSuccess()) {
			manager.logError("Problem setting up in-app billing: " + result);
			return;
		}
		
		// Have we been disposed of in the meantime? If so, quit.
        if (manager.iabHelper == null) return;

    	List<String> additionalSkuList = Arrays.asList( "seunlock" );
    	manager.iabHelper.queryInventoryAsync(true, additionalSkuList, manager.inventoryListener);
	}

}
