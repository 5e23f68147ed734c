/*
 * Submit button for the name editor: it ignores an empty field without a message and refuses the
 * connecting placeholder with a bad_name toast. Any other text hides the editor and goes to
 * changeName.
 */
package app;

import android.view.View;
import android.widget.RelativeLayout;

import wifi.chat.MainActivity;
import wifi.chat.R;

public class NameSubmitClickListener implements View.OnClickListener {
		public final MainActivity activity;

		public NameSubmitClickListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View arg0) {
			String newName = activity.nameEdit.getText().toString();
			if (newName.length() == 0)
				return;
			if (newName.equals(activity.getString(R.string.connecting))) {
				activity.showToast(activity.getString(R.string.bad_name));
				return;
			}
			MainActivity.setNameEditVisibility(activity, RelativeLayout.GONE);
			activity.changeName(newName);
		}
	}
