/*
 * Calls NativeLibWrapper.makePaid on the GL thread after a successful "seunlock" purchase
 * finishes.
 */
package com.alritia.uveandroidframework;

class PurchasedMakePaidTask implements Runnable {
	final PurchaseListener listener;
	
	PurchasedMakePaidTask(PurchaseListener l) {
		this.listener = l;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.makePaid();
	}
}
