package com.dormevo.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (version 3) through the store's billing service. That service is not rebuilt
 * here: where nothing answers its bind intent, as on this host, startSetup reports
 * BILLING_UNAVAILABLE and the app stays unpaid. Purchases count only when their signature matches
 * the app's public key.
 */
public class BillingHelper {
	static final int RESULT_OK = 0;
	private static final int RESULT_BILLING_UNAVAILABLE = 3;
	private static final int REMOTE_EXCEPTION = -1001;
	private static final int BAD_RESPONSE = -1002;
	private static final int VERIFICATION_FAILED = -1003;
	private static final int USER_CANCELLED = -1005;

	private static final String SERVICE = "com.android.vending.billing.IInAppBillingService";
	// Transaction codes of the service's methods, in the order the service interface declares them.
	private static final int IS_BILLING_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
	private static final int GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2;
	private static final int GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	/** Told whether the service is bound and supports in-app billing. */
	public interface SetupListener {
		void onSetupFinished(IabResponse result);
	}

	/** Told the owned purchases, on the main thread. */
	public interface QueryListener {
		void onQueryFinished(IabResponse result, PurchaseInventory inventory);
	}

	/** Told the outcome of a purchase started by launchPurchase. */
	public interface PurchaseListener {
		void onPurchaseFinished(IabResponse result, Purchase purchase);
	}

	private final Context context;
	private final String publicKey;
	private ServiceConnection connection;
	private IBinder service;
	private int purchaseRequestCode;
	private PurchaseListener purchaseListener;

	/**
	 * @param publicKey the app's base64 RSA public key that signs its purchases
	 */
	public BillingHelper(Activity activity, String publicKey) {
		this.context = activity;
		this.publicKey = publicKey;
	}

	/**
	 * Binds the billing service and checks in-app billing support; with no service to bind the
	 * listener is told BILLING_UNAVAILABLE at once.
	 */
	public void startSetup(final SetupListener listener) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
			listener.onSetupFinished(new IabResponse(RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
			return;
		}
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = binder;
				IabResponse result;
				try {
					Parcel reply = call(IS_BILLING_SUPPORTED, ITEM_TYPE_INAPP);
					int response = reply.readInt();
					reply.recycle();
					result = new IabResponse(response, response == RESULT_OK ? "Setup successful." : "In-app billing is not supported.");
				} catch (RemoteException e) {
					result = new IabResponse(REMOTE_EXCEPTION, "Remote exception while setting up in-app billing.");
				}
				listener.onSetupFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		};
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Reads the owned in-app purchases off the main thread and tells the listener on it.
	 */
	public void queryPurchases(final QueryListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				IabResponse result = new IabResponse(RESULT_OK, "Inventory refresh successful.");
				final PurchaseInventory inventory = new PurchaseInventory();
				try {
					String token = null;
					do {
						Bundle owned = callForBundle(GET_PURCHASES, ITEM_TYPE_INAPP, token);
						int response = responseCode(owned);
						if (response != RESULT_OK) {
							throw new IabException(response, "Error refreshing inventory (querying owned items).");
						}
						ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						if (data == null || signatures == null) {
							throw new IabException(BAD_RESPONSE, "Owned items response lacks its purchase lists.");
						}
						for (int i = 0; i < data.size(); i++) {
							inventory.addPurchase(verify(data.get(i), signatures.get(i)));
						}
						token = owned.getString("INAPP_CONTINUATION_TOKEN");
					} while (!TextUtils.isEmpty(token));
				} catch (IabException e) {
					result = e.getResult();
				} catch (RemoteException e) {
					result = new IabResponse(REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResponse(BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
				}
				final IabResponse finalResult = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryFinished(finalResult, inventory);
					}
				});
			}
		}).start();
	}

	/**
	 * Starts the store's purchase screen for the product; its result comes back through
	 * handleActivityResult with the same request code.
	 */
	public void launchPurchase(Activity activity, String sku, int requestCode, PurchaseListener listener,
			String payload) throws RemoteException, IntentSender.SendIntentException {
		Bundle buy = callForBundle(GET_BUY_INTENT, sku, ITEM_TYPE_INAPP, payload);
		int response = responseCode(buy);
		if (response != RESULT_OK) {
			listener.onPurchaseFinished(new IabResponse(response, "Unable to buy item."), null);
			return;
		}
		PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
	}

	/**
	 * Finishes a purchase started by launchPurchase. Returns false when the result is not the
	 * awaited purchase's, so the caller handles it.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode || purchaseListener == null) {
			return false;
		}
		PurchaseListener listener = purchaseListener;
		purchaseListener = null;
		IabResponse result;
		Purchase purchase = null;
		if (data == null) {
			result = new IabResponse(BAD_RESPONSE, "Null data in purchase result.");
		} else if (resultCode == Activity.RESULT_OK && responseCode(data.getExtras()) == RESULT_OK) {
			try {
				purchase = verify(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
				result = new IabResponse(RESULT_OK, "Purchase successful.");
			} catch (IabException e) {
				result = e.getResult();
			} catch (JSONException e) {
				result = new IabResponse(BAD_RESPONSE, "Failed to parse purchase data.");
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResponse(USER_CANCELLED, "User canceled.");
		} else {
			result = new IabResponse(responseCode(data.getExtras()), "Problem purchasing item.");
		}
		listener.onPurchaseFinished(result, purchase);
		return true;
	}

	/** Unbinds the billing service; the helper is not used afterwards. */
	public void dispose() {
		if (connection != null) {
			context.unbindService(connection);
		}
		connection = null;
		service = null;
		purchaseListener = null;
	}

	/**
	 * Calls a service method with API version 3, this package and the given texts; the caller
	 * reads and recycles the reply.
	 */
	private Parcel call(int method, String... args) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(SERVICE);
			data.writeInt(3);
			data.writeString(context.getPackageName());
			for (String arg : args) {
				data.writeString(arg);
			}
			service.transact(method, data, reply, 0);
			reply.readException();
		} finally {
			data.recycle();
		}
		return reply;
	}

	private Bundle callForBundle(int method, String... args) throws RemoteException {
		Parcel reply = call(method, args);
		Bundle bundle = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
		reply.recycle();
		return bundle;
	}

	/** The RESPONSE_CODE of a service answer, an Integer or a Long; none means success. */
	private static int responseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		return code == null ? RESULT_OK : ((Number) code).intValue();
	}

	/** The purchase in the signed JSON, when the signature matches the public key. */
	private Purchase verify(String json, String signature) throws IabException, JSONException {
		try {
			Signature check = Signature.getInstance("SHA1withRSA");
			check.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			check.update(json.getBytes(StandardCharsets.UTF_8));
			if (check.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return new Purchase(json);
			}
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			// A key or signature that does not decode verifies nothing.
		}
		throw new IabException(VERIFICATION_FAILED, "Signature verification failed for purchase " + json);
	}
}
