/*
 * Keeps activity.isTouching up to date: a down event sets it and an up or cancel event clears it;
 * LayoutChangeListener skips auto-scroll while it is set.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import wifi.chat.MainActivity;

// create on touch listener (auto-scroll is skipped while touching)
	public class TouchStateListener implements View.OnTouchListener {
		public final MainActivity activity;

		public TouchStateListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(final View arg0, final MotionEvent arg1) {
			if (arg1.getAction() == MotionEvent.ACTION_DOWN)
				activity.isTouching = true;
			if (arg1.getAction() == MotionEvent.ACTION_UP || arg1.getAction() == MotionEvent.ACTION_CANCEL)
				activity.isTouching = false;
			// Returning false leaves the event to the view's own handling.
			return false;
		}
	}
