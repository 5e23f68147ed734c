/*
 * Applies a color chosen in the color spinner to the local user, who is users index 0. It stores
 * the color in shared preferences under "color", recolors the message field, name view and user
 * list, and sends the new color to each peer.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import wifi.chat.MainActivity;

// user selected color
	public class ColorSelectedListener implements AdapterView.OnItemSelectedListener {
		
		public final MainActivity activity;
		
		public ColorSelectedListener(final MainActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onItemSelected(final AdapterView<?> arg0, final View arg1,
				final int arg2, final long arg3) {
			// While colorAdapter.enabled is set, a selection only clears the flag and reopens the
			// spinner, so no color is applied; the next selection takes the else branch.
			if (activity.colorAdapter.enabled) {
				activity.colorAdapter.enabled = false;
				activity.colorSpinner.performClick();
				activity.colorSpinner.onDetachedFromWindow();
			} else {
				final int color = activity.colorAdapter.getItem(arg2).intValue();
				activity.users.get(0).color = color;
				// store color preference
				SharedPreferences settings = activity
						.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
				// The key "color" is the one SendMessageClickListener reads, where 0 means no
				// color has been chosen.
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("color",
						color);
				editor.apply();
				activity.messageEdit.setTextColor(activity.users.get(0).color);
				activity.userAdapter.notifyDataSetChanged();

				// The send loop starts at 1 because index 0 is the local user, who already has the
				// color.
				activity.nameView.setTextColor(activity.colorAdapter.getItem(arg2).intValue());
				// inform other users
				for (int i = 1; i < activity.users.size(); i++)
					activity.sendColor(activity.users.get(i));
			}
		}

		@Override
		public void onNothingSelected(final AdapterView<?> arg0) {
		}
	}
