package app;

import wifi.chat.MainActivity;

/**
 * Refreshes the user list view; run it on the UI thread.
 */
public class NotifyAdapterPostTask implements Runnable{
    public final MainActivity activity;

    public NotifyAdapterPostTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.userAdapter.notifyDataSetChanged();
    }
}
