package e.a.a.a;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** The requests object that a ready checkout hands out. */
public interface i {
}
