/*
 * Calls NativeLibWrapper.makePaid on the GL thread when the inventory shows the purchase.
 */
package com.alritia.uveandroidframework;

class MakePaidTask implements Runnable {
	final InventoryListener listener;
	
	MakePaidTask(InventoryListener l) {
		this.listener = l;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.makePaid();
	}
}
