/*
 * Carries the purchase data and signature captured by InventoryListener to the GL thread, where
 * run passes both unchanged to NativeLibWrapper.reportIAPData.
 */
package com.alritia.uveandroidframework;

class ReportIapDataTask implements Runnable {
	final InventoryListener listener;
	private final String purchaseData;
	private final String dataSignature;
	
	ReportIapDataTask(InventoryListener l, String pData, String dSignature) {
		this.listener = l;
		this.purchaseData = pData;
		this.dataSignature = dSignature;
	}
	
	@Override
	public void run() {
		NativeLibWrapper.reportIAPData(purchaseData, dataSignature);
	}
}
