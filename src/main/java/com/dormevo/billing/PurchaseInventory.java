package com.dormevo.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified purchases the store's billing service reports as owned, by product id. The billing
 * service itself is not rebuilt here (see BillingHelper).
 */
public class PurchaseInventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/** The owned purchase of the product, or null when it is not owned. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
