/*
 * Schedules a scroll to the bottom of the chat 100 ms after the view's bottom edge moves, unless
 * the user is touching the screen.
 */
package app;

import android.view.View;

import wifi.chat.MainActivity;

// create layout change listener (to trigger scrolling)
	public class LayoutChangeListener implements
			View.OnLayoutChangeListener {
		
		public final MainActivity activity;
		
		public LayoutChangeListener(final MainActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onLayoutChange(final View v, final int left, final int top,
				final int right, final int bottom, final int oldLeft, final int oldTop,
				final int oldRight, final int oldBottom) {
			// Example: bottom changes from 1800 to 1000, a difference of 800, so a
			// ScrollToBottomTask is scheduled; isTouching is kept by TouchStateListener.
			if (Math.abs(bottom - oldBottom) >= 1 && activity.isTouching == false)
				activity.chatView.scrollTimer.schedule(new ScrollToBottomTask(activity), 100L);
		}
	}
