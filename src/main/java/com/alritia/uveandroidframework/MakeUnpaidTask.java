/*
 * Calls NativeLibWrapper.makeUnpaid on the GL thread when the inventory holds no "seunlock"
 * purchase.
 */
package com.alritia.uveandroidframework;

class MakeUnpaidTask implements Runnable {
	final InventoryListener listener;
	
	MakeUnpaidTask(InventoryListener l) {
		this.listener = l;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.makeUnpaid();
	}
}
