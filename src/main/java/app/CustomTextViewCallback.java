/*
 * Keeps the activity for a CustomTextView append listener and declares no members of its own.
 */
package app;

import wifi.chat.MainActivity;
import wifi.chat.custom_views.CustomTextView;

public class CustomTextViewCallback implements CustomTextView.OnAppendListener {
   public final MainActivity activity;
   public CustomTextViewCallback(final MainActivity activity) {
      this.activity = activity;
   }
}
