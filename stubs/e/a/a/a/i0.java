package e.a.a.a;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** A purchase flow: told the purchase, or why there is none. */
public abstract class i0 implements o0<g0> {
}
