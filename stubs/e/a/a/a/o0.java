package e.a.a.a;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
public interface o0<R> {
   /** The request succeeded with this result. */
   void a(R result);

   /** The request failed with this RESPONSE_CODE, or with an exception. */
   void b(int response, Exception e);
}
