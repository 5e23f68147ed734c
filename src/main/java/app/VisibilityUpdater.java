/*
 * Sets panel visibility from activity flags: the share layout shows only when panels aren't hidden
 * and sharing is enabled, and the about layout shows whenever panels aren't hidden; it changes
 * views, so it must run on the UI thread.
 */
package app;

import android.widget.LinearLayout;

import wifi.chat.MainActivity;

public class VisibilityUpdater implements Runnable {
    public final MainActivity activity;

   public VisibilityUpdater(MainActivity activity) {
        this.activity = activity;
    }


    public void run() {
        activity.shareLayout.setVisibility((activity.panelsHidden == false && activity.shareEnabled == true ? LinearLayout.VISIBLE : LinearLayout.GONE));

        activity.aboutLayout.setVisibility((activity.panelsHidden == true ? LinearLayout.GONE : LinearLayout.VISIBLE));
    }
}
