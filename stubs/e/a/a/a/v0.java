package e.a.a.a;

import java.util.List;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** The SKU details of one product type. */
public final class v0 {
   public final String b;
   public final List<u0> a;

   public v0(final String itemType, final List<u0> details) {
      this.b = itemType;
      this.a = details;
   }
}
