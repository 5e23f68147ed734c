/*
 * Click shows the overlay view and brings it to the front, so it draws above its sibling views.
 */
package app;

import android.view.View;
import android.widget.RelativeLayout;

import wifi.chat.MainActivity;

public class ShowViewClickListener implements View.OnClickListener {

        public final MainActivity activity;

        public ShowViewClickListener(final MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            activity.overlayView.setVisibility(RelativeLayout.VISIBLE);
            activity.overlayView.bringToFront();
        }
    }
