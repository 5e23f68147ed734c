/*
 * Requests details for a fixed set of item ids of one type. The constructor keeps a sorted copy of
 * the ids, so the caller's list is left unchanged and b returns the same key whatever the input
 * order. k sends the ids to the billing service in batches of 20 and turns each string in a
 * batch's DETAILS_LIST into a u0. It then passes all of them to h as one v0. b builds a key from
 * the type and the ids.
 */
package e.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public final class w extends m0<v0> {
	public final String h;

	public final ArrayList<String> i;

	public w(final String itemType, final List<String> skuList) {
		super(r0.GET_SKU_DETAILS, 3);
		this.h = itemType;
		this.i = new ArrayList<>(skuList);
		Collections.sort(this.i);
	}

	@Override
	public void k(final IInAppBillingService service,
	                       final String packageName)
			throws RemoteException, n0 {
		// the skus are requested in batches of at most this many
		final int SKU_DETAILS_ITEM_LIMIT = 20;
		final ArrayList<u0> detailsList = new ArrayList<>();
		// Example: 45 ids go out as [0,20), [20,40) and [40,45); an empty id list sends nothing,
		// and h receives an empty v0.
		for (int iFrom = 0; iFrom < i.size(); iFrom += SKU_DETAILS_ITEM_LIMIT) {
			final List<String> skuSubList = i.subList(iFrom, Math.min(i.size(), iFrom + SKU_DETAILS_ITEM_LIMIT));
			final ArrayList<String> l = new ArrayList<>(skuSubList);
			final int size = l.size();
			final Bundle bundle = new Bundle();
			bundle.putStringArrayList("ITEM_ID_LIST", l);
			final Bundle serviceResult = service.i6(3, packageName, h, bundle);
			final v0 skuDetails;
			// When d returns true for a batch, k returns at once and h is not called.
			if (!d(serviceResult)) {
				final String itemType = h;
				List<String> responseLists = serviceResult.getStringArrayList("DETAILS_LIST");
				// A result with no DETAILS_LIST is treated as an empty list.
				if (responseLists == null) {
					responseLists = Collections.emptyList();
				}
				final ArrayList<u0> details= new ArrayList<>(responseLists.size());
				for (final String messageString : responseLists) {
					try {
						u0 detail = new u0(messageString,
								itemType);
						details.add(detail);
					}
					catch (final JSONException e) {
						  // A string that fails JSON parsing ends the whole call with n0.
						  throw new n0(e);
					}
				}
				skuDetails = new v0(itemType, details);

			} else {
				skuDetails = null;
			}
			
			if (skuDetails == null) {
				return;
			}
			detailsList.addAll(skuDetails.a);
		}
		h(new v0(h, detailsList));
	}

	@Override
	public String b() {
		// Example with type inapp: the single id a gives inapp_a, ids a and b give inapp_[a,b],
		// and no ids give inapp_[].
		if (i.size() == 1) {
			return h + "_" + i.get(0);
		}
		final StringBuilder builder = new StringBuilder(i.size() * 5);
		builder.append("[");
		for (int index = 0; index < i.size(); index++) {
			if (index > 0) {
				builder.append(",");
			}
			builder.append(i.get(index));
		}
		builder.append("]");
		return h + "_" + builder.toString();
	}
}
