package e.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in: part of the billing client, written for this project because Google Play billing
 * cannot be had here. Only the members that the app calls are present.
 */
/** A purchase, read from the service's purchase data. */
public final class g0 {
   public final String a;

   public g0(final String json) throws JSONException {
      this.a = new JSONObject(json).getString("productId");
   }
}
