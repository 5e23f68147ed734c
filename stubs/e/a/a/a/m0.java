package e.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** A request to the billing service, reporting to its listener. */
public abstract class m0<R> {
   public final r0 e;
   public final int f;
   public o0<R> g;

   public m0(final r0 type, final int apiVersion) {
      this.e = type;
      this.f = apiVersion;
   }

   /** Runs the request on the service. */
   public abstract void k(IInAppBillingService service, String packageName) throws RemoteException, n0;

   /** The key under which the result may be cached; null when it is not. */
   public String b() {
      return null;
   }

   /** True, with the error reported, when the answer's RESPONSE_CODE is not 0. */
   public boolean d(final Bundle bundle) {
      final int response = bundle.getInt("RESPONSE_CODE");
      if (response == 0)
         return false;
      c(response, null);
      return true;
   }

   public void c(final int response, final Exception e) {
      g.b(response, e);
   }

   public void h(final R result) {
      g.a(result);
   }
}
