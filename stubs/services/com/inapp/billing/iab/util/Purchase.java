// Stand-in for the in-app billing helper (com.inapp.billing.iab.util), which is not served: see the README.
package com.inapp.billing.iab.util;

/**
 * A purchase of one sku.
 */
public class Purchase extends PurchaseInfo {
	private final String sku;

	/**
	 * purchaseData is never parsed; the sku comes separately.
	 */
	Purchase(String sku, String purchaseData, String signature) {
		super(purchaseData, signature);
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
