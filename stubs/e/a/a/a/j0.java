package e.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** Buys one SKU. */
public final class j0 extends m0<g0> {
   public final String a;
   public final String b;
   public final String c;

   public j0(final String product, final String sku, final String payload) {
      super(r0.PURCHASE, 3);
      this.a = product;
      this.b = sku;
      this.c = payload;
   }

   @Override
   public void k(final IInAppBillingService service, final String packageName) throws RemoteException, n0 {
      final Bundle result = service.buy(f, packageName, b, a, c);
      if (d(result))
         return;
      try {
         h(new g0(result.getString("INAPP_PURCHASE_DATA")));
      } catch (JSONException e) {
         throw new n0(e);
      }
   }
}
