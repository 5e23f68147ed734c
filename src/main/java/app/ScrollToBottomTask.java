/*
 * Timer task that scrolls the chat's scroll view to the bottom; TimerTask runs on the timer's own
 * thread, so the scroll is posted to the UI thread, where views must be changed.
 */
package app;

import android.view.View;

import java.util.TimerTask;

import wifi.chat.MainActivity;

public class ScrollToBottomTask extends TimerTask {
   public final MainActivity activity;

   public ScrollToBottomTask(final MainActivity activity) {
      this.activity = activity;
   }


    @Override
   public void run() {
      // schedule to run on ui thread (auto-scroll)
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            activity.scrollView.fullScroll(View.FOCUS_DOWN);
         }
      });
   }

}
