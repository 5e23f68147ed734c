package app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import java.util.regex.Pattern;

import app.model.Message;

import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;
import wifi.chat.R;
import wifi.chat.custom_views.CustomTextView;

/**
 * Shows one incoming message in the chat view. It touches views and the adapter, so it must run on
 * the UI thread.
 */
public class ShowMessageTask implements Runnable {
    public final MainActivity activity;
    public final String type;
    public final Message message;
    public final String text;

    public ShowMessageTask(MainActivity activity, String type, Message message, String text) {
        this.activity = activity;
        this.type = type;
        this.message = message;
        this.text = text;
    }

    @Override
    public void run(){
        if (type.equals(activity.getString(R.string.type_simply))) {
            String self = activity.users.get(0).name;
            CustomTextView chat = activity.chatView;
            String line = "\n";
            // A text that starts with the local user's name addresses that user. The name is shown
            // in red and the rest in the sender's color. E.g. self "Ann" and text "Ann hi" give
            // red "Ann", then " hi".
            if (text.startsWith(self)) {
                // Pattern.quote keeps regex characters in the name literal. A limit of 2 leaves
                // later copies of the name in the rest.
                line = text.split(Pattern.quote(self), 2)[1] + line;
                chat.appendColored(NetworkUtil.getCurrentTime() + "  " + message.name + " ", Color.BLACK);
                chat.appendColored(self, Color.RED);
            } else {
                chat.appendColored(NetworkUtil.getCurrentTime() + "  " + message.name + " ", Color.BLACK);
                line = text + line;
            }
            chat.appendColored(line, message.color);
        } else if (type.equals(activity.getString(R.string.type_private))) {
                CustomTextView chat = activity.chatView;
                chat.appendColored(NetworkUtil.getCurrentTime() + "  ", Color.RED);
                chat.appendColored(message.name + " ", Color.BLACK);
                chat.appendColored(activity.users.get(0).name + " ", Color.RED);
                chat.appendColored(text + "\n", message.color);
        }

        // A notification is shown only while the activity is in the background, for any type.
        if (!activity.isForeground) {
            activity.notifier.showNotification(message.name + ": " + text, R.mipmap.ic_launcher);
        }

        // A message from a user marked disconnected brings that user back online.
        if (message.status.equals(activity.getString(R.string.status_disconnect))) {
            message.status = activity.getString(R.string.status_online);
            activity.userAdapter.notifyDataSetChanged();
        }
    }
}
