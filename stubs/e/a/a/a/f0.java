package e.a.a.a;

import java.util.Arrays;
import java.util.List;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
public final class f0 {
   /** The product types. */
   public static final List<String> a = Arrays.asList("inapp", "subs");
}
