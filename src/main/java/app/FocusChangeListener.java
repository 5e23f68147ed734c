/*
 * Makes the name editor's visibility follow its focus: gaining focus shows it and losing focus
 * hides it, both through MainActivity.setNameEditVisibility.
 */
package app;

import android.view.View;
import android.widget.RelativeLayout;

import wifi.chat.MainActivity;

// create focus change listener
	public class FocusChangeListener implements View.OnFocusChangeListener {
		public final MainActivity activity;

		public FocusChangeListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(final View v, final boolean hasFocus) {
			MainActivity.setNameEditVisibility(activity,
					(hasFocus == false ? RelativeLayout.GONE
							: RelativeLayout.VISIBLE));
		}
	}
