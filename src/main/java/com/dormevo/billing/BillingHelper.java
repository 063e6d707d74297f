package com.dormevo.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * In-app billing through the store's billing service. That service is not rebuilt here: setup
 * looks for it by its bind intent, finds none on this host and reports BILLING_UNAVAILABLE, so the
 * app stays unpaid.
 */
public class BillingHelper {
	static final int RESULT_OK = 0;
	private static final int RESULT_BILLING_UNAVAILABLE = 3;

	/** Told whether the service is bound and supports in-app billing. */
	public interface SetupListener {
		void onSetupFinished(IabResponse result);
	}

	/** Told the owned purchases. */
	public interface QueryListener {
		void onQueryFinished(IabResponse result, PurchaseInventory inventory);
	}

	/** Told the outcome of a purchase started by launchPurchase. */
	public interface PurchaseListener {
		void onPurchaseFinished(IabResponse result, Purchase purchase);
	}

	private final Context context;
	private final String publicKey;

	/**
	 * @param publicKey the app's base64 RSA public key that signs its purchases
	 */
	public BillingHelper(Activity activity, String publicKey) {
		this.context = activity;
		this.publicKey = publicKey;
	}

	/**
	 * Looks for the billing service; with none to bind the listener is told BILLING_UNAVAILABLE.
	 */
	public void startSetup(SetupListener listener) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		boolean found = !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
		listener.onSetupFinished(new IabResponse(RESULT_BILLING_UNAVAILABLE, found
				? "Billing service is not supported on this host." : "Billing service unavailable on device."));
	}

	/** No service is bound, so nothing is owned. */
	public void queryPurchases(QueryListener listener) {
		listener.onQueryFinished(new IabResponse(RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."),
				new PurchaseInventory());
	}

	/** No service is bound, so the purchase fails at once. */
	public void launchPurchase(Activity activity, String sku, int requestCode, PurchaseListener listener,
			String payload) {
		listener.onPurchaseFinished(new IabResponse(RESULT_BILLING_UNAVAILABLE, "Unable to buy item."), null);
	}

	/** No purchase screen is started here, so no result is billing's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Nothing is bound, so nothing is released. */
	public void dispose() {
	}
}
