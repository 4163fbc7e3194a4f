// Stand-in for the in-app billing helper (com.inapp.billing.iab.util), which is not served: see the README.
package com.inapp.billing.iab.util;

/**
 * The store's record of a purchase and its signature.
 */
public class PurchaseInfo {
	private final String purchaseData;
	private final String signature;

	PurchaseInfo(String purchaseData, String signature) {
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	public String getPurchaseData() {
		return purchaseData;
	}

	public String getSignature() {
		return signature;
	}
}
