package app;

import wifi.chat.MainActivity;

/**
 * Refreshes the user list view; run it on the UI thread.
 */
public class NotifyAdapterTask implements Runnable{
    public final MainActivity activity;

    public NotifyAdapterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.userAdapter.notifyDataSetChanged();
    }
}
