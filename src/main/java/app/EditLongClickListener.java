/*
 * Long click on the name opens the name editor. After a 50 ms vibration it fills the field with
 * the current name, or empties it if the name is still the connecting placeholder, then shows the
 * editor and focuses it.
 */
package app;

import android.view.View;
import android.widget.RelativeLayout;

import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;
import wifi.chat.R;

public class EditLongClickListener implements View.OnLongClickListener {
		public final MainActivity activity;
		public EditLongClickListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onLongClick(final View arg0) {
					NetworkUtil.vibrate(activity.getApplicationContext(), 50L);
					if (activity.users.get(0).name.equals(activity.getString(R.string.connecting)))
						activity.nameEdit.setText("");
					else
						activity.nameEdit.setText(activity.users.get(0).name);
					MainActivity.setNameEditVisibility(activity, RelativeLayout.VISIBLE);
					activity.nameEdit.requestFocus();
					// Selecting everything lets the first keystroke replace the old name.
					activity.nameEdit.selectAll();
					// True consumes the long click.
					return true;
		}
	}
