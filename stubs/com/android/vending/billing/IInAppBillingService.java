package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

/*
 * Stand-in for the Google Play billing service, which cannot be had here. Only the calls that the
 * app makes are present, and StandIn answers as a store where nothing was paid.
 */
public interface IInAppBillingService {

	/** SKU details of the skus in skusBundle's ITEM_ID_LIST, as JSON in DETAILS_LIST. */
	Bundle i6(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	/** Buys a sku: RESPONSE_CODE 0 with INAPP_PURCHASE_DATA, or the code that refused it. */
	Bundle buy(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	/**
	 * Knows the app's one item and refuses every purchase with BILLING_UNAVAILABLE (3); only a
	 * test may set paid.
	 */
	final class StandIn implements IInAppBillingService {
		public static final String ITEM = "ad_free";
		public static boolean paid;

		@Override
		public Bundle i6(final int apiVersion, final String packageName, final String type, final Bundle skusBundle) {
			final ArrayList<String> details = new ArrayList<>();
			for (final String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
				if (ITEM.equals(sku) && "inapp".equals(type))
					details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}");
			final Bundle result = new Bundle();
			result.putInt("RESPONSE_CODE", 0);
			result.putStringArrayList("DETAILS_LIST", details);
			return result;
		}

		@Override
		public Bundle buy(final int apiVersion, final String packageName, final String sku, final String type,
				final String developerPayload) {
			final Bundle result = new Bundle();
			if (!paid || !ITEM.equals(sku)) {
				result.putInt("RESPONSE_CODE", 3);
				return result;
			}
			result.putInt("RESPONSE_CODE", 0);
			result.putString("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\"}");
			return result;
		}
	}
}
