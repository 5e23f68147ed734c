package e.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** The billing: runs requests on the billing service in the background. */
public final class f_2 {
   /** The key configuration. */
   public interface h {
      /** The app's public key, in Base64. */
      String d();
   }

   /** The requests object of a checkout. */
   public static final class k implements i {
      public final f_2 this$0;
      /** The checkout's tag. */
      public final Object a;
      /** Whether listeners are called on the main thread. */
      public final boolean b;

      public k(final f_2 billing, final Object tag, final boolean onMainThread) {
         this.this$0 = billing;
         this.a = tag;
         this.b = onMainThread;
      }
   }

   /** Built while the application is constructed: the context is only kept until it is used. */
   public final Context a;
   public final h b;
   /** Runs listeners on the main thread. */
   public final z k = new z(new Handler(Looper.getMainLooper()));
   public final Executor c = Executors.newSingleThreadExecutor();
   public final IInAppBillingService d = new IInAppBillingService.StandIn();

   public f_2(final Context context, final h configuration) {
      this.a = context;
      this.b = configuration;
   }

   /** Runs the request on the billing service and reports to the listener. */
   public <R> void h(final m0<R> request, final o0<R> listener, final Object tag) {
      request.g = listener;
      c.execute(new Runnable() {
         @Override
         public void run() {
            try {
               request.k(d, a.getPackageName());
            } catch (RemoteException | n0 e) {
               request.c(-1, e);
            }
         }
      });
   }
}
