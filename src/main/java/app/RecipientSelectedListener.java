/*
 * Handles choices in the recipient spinner. Position 0 makes the user list editable. Any other
 * position makes it read-only and removes the chosen user's name from the start of the draft
 * message. In both cases the list is refreshed.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import java.util.regex.Pattern;

import wifi.chat.MainActivity;

public class RecipientSelectedListener implements AdapterView.OnItemSelectedListener {
		
		public final MainActivity activity;
		
		public RecipientSelectedListener(final MainActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onItemSelected(final AdapterView<?> adapterView, final View arg1,
				final int position, final long arg3) {
			if (position == 0)
				activity.userAdapter.readOnly = false;
			else {
				activity.userAdapter.readOnly = true;

				final String str = activity.messageEdit.getText().toString();
				// Position is used as the index into users. Example: the draft "Bob hello" with
				// the name Bob splits into "" and " hello", so the draft becomes " hello" with its
				// leading space; a draft of exactly "Bob" becomes "".
				final String name = activity.users.get(position).name;
				// A leading recipient name is removed once; Pattern.quote keeps the name literal.
				if (str.startsWith(name))
					activity.messageEdit.setText(str.split(Pattern.quote(name), 2)[1]);
			}

			activity.userAdapter.notifyDataSetChanged();

		}

		@Override
		public void onNothingSelected(final AdapterView<?> arg0) {
		}
	}
