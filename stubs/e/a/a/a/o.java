package e.a.a.a;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** A checkout: hands out the billing's requests once it is ready. */
public abstract class o {
   public interface b_2 {
      void a(i requests);
   }

   public final Object a;
   public final f_2 b;

   public o(final Object token, final f_2 billing) {
      this.a = token;
      this.b = billing;
   }

   /** The stand-in service is always ready, so the listener is called at once. */
   public void a(final b_2 listener) {
      listener.a(new f_2.k(b, a, true));
   }
}
