package e.a.a.a;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
public final class a0<R> implements o0<R> {
   public final l a;
   public final o0<R> b;

   /** Hands each call of the listener to the executor. */
   public a0(final l executor, final o0<R> listener) {
      this.a = executor;
      this.b = listener;
   }

   @Override
   public void a(final R result) {
      a.execute(new Runnable() {
         @Override
         public void run() {
            b.a(result);
         }
      });
   }

   @Override
   public void b(final int response, final Exception e) {
      a.execute(new Runnable() {
         @Override
         public void run() {
            b.b(response, e);
         }
      });
   }
}
