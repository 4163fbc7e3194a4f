// Stand-in for the in-app billing helper (com.inapp.billing.iab.util), which is not served: see the README.
package com.inapp.billing.iab.util;

import java.util.Map;

/**
 * The purchases owned, by sku.
 */
public class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = purchases;
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public PurchaseInfo getPurchaseInfo(String sku) {
		return purchases.get(sku);
	}

	@Override
	public String toString() {
		return purchases.isEmpty() ? "no purchase" : purchases.keySet().toString();
	}
}
