/*
 * ChatListAdapter that also keeps the activity; the context, item layout resource id and list go
 * straight to the superclass.
 */
package app;

import android.content.Context;

import java.util.List;

import app.ui.adapters.ChatListAdapter;
import wifi.chat.MainActivity;

public class UserListAdapter extends ChatListAdapter {

   public final MainActivity activity;

   public UserListAdapter(final MainActivity activity, final Context context, final int textViewResourceId, final List objects) {
      super(context, textViewResourceId, objects);

      this.activity = activity;
   }
}
