/*
 * Long click wipes all text from the chat view and confirms with a 50 ms vibration; returning true
 * consumes the event.
 */
package app;

import android.view.View;

import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;

public class ClearTextLongClickListener implements View.OnLongClickListener {
		public final MainActivity activity;

		 public ClearTextLongClickListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onLongClick(final View v) {
			activity.chatView.setText("");
			NetworkUtil.vibrate(activity.getApplicationContext(), 50L);
			return true;
		}
	}
