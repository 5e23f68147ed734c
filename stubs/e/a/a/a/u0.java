package e.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** Details of one SKU, read from the service's JSON. */
public final class u0 {
   public final String a;
   public final String b;

   public u0(final String json, final String itemType) throws JSONException {
      this.a = new JSONObject(json).getString("productId");
      this.b = itemType;
   }
}
