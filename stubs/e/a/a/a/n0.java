package e.a.a.a;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** A billing answer that could not be read. */
public final class n0 extends Exception {
   public n0(final Exception cause) {
      super(cause);
   }
}
