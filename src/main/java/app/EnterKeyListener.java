package app;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import wifi.chat.MainActivity;
import wifi.chat.R;

public class EnterKeyListener implements View.OnKeyListener {
		public final MainActivity activity;

		public EnterKeyListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(final View v, final int keyCode,
				final KeyEvent event) {
			// Back is consumed here, so it closes the editor instead of leaving the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				MainActivity.setNameEditVisibility(activity, RelativeLayout.GONE);
				return true;
			}
			// Only Enter submits the current text; other keys reach the text field.
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
				String str = activity.nameEdit.getText().toString();
				// The "connecting" placeholder is refused, as NameSubmitClickListener does.
				if (str.equals(activity.getString(R.string.connecting))) {
					activity.showToast(activity.getString(R.string.bad_name));
					return true;
				}
				if (str.length() > 0) {
					activity.changeName(str);
					MainActivity.setNameEditVisibility(activity, RelativeLayout.GONE);
				}
				// Enter is consumed, so it never reaches the text field.
				return true;
			}
			return false;
		}
	}
