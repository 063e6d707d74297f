package com.dormevo.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as the store's billing service reports it (its signed JSON). The billing
 * service itself is not rebuilt here (see BillingHelper).
 */
public class Purchase {
	private final String json;
	private final String sku;
	private final int purchaseState;
	private final String payload;

	Purchase(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		this.json = json;
		sku = object.optString("productId");
		purchaseState = object.optInt("purchaseState");
		payload = object.optString("developerPayload");
	}

	/** The purchased product id. */
	public String getSku() {
		return sku;
	}

	/** 0 purchased, 1 canceled, 2 refunded. */
	public int getPurchaseState() {
		return purchaseState;
	}

	/** The developer payload given when the purchase was launched. */
	public String getPayload() {
		return payload;
	}

	@Override
	public String toString() {
		return "Purchase: " + json;
	}
}
