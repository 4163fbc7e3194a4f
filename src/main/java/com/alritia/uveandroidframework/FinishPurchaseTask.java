/*
 * Runnable run on the GL view's thread that tells native code a purchase flow ended.
 */
package com.alritia.uveandroidframework;

class FinishPurchaseTask implements Runnable {
	final PurchaseListener listener;
	
	FinishPurchaseTask(PurchaseListener l) {
		this.listener = l;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.IAPfinishedPurchase();
	}
	
}
