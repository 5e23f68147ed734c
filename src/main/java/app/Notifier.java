/*
 * Posts the app's notifications. showNotification posts an ongoing notification with an icon
 * chosen by the caller, and showEnteringNotification posts an entering-chat alert with a title,
 * sound and vibration. Both methods build a new builder, use channel id 10001 and notification id
 * 0, and open MainActivity when tapped. The builder and manager fields hold only the values from
 * the last call.
 */
package app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import wifi.chat.MainActivity;
import wifi.chat.R;

public class Notifier {
	public Context context;

	public NotificationCompat.Builder notificationBuilder;

	public NotificationManager notificationManager;

	/**
	 * Posts a notification the user cannot swipe away (ongoing, no auto-cancel); on Android 8.0
	 * and later its channel has default importance with vibration off.
	 */
	public void showNotification(final String text, final int icon) {
		// create pending intent
		final Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT makes repeated calls with request code 0 update the existing
		// PendingIntent instead of keeping the old one.
		final PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				i, PendingIntent.FLAG_UPDATE_CURRENT);

		// create notification builder.
		notificationBuilder = new NotificationCompat.Builder(context, "10001");
		// The icon argument set further down replaces this launcher icon, because the later
		// setSmallIcon call wins.
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		notificationBuilder.setContentText(text);
		notificationBuilder.setAutoCancel(false);
		notificationBuilder.setOngoing(true);

		// notification sound
		notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

		// notification icon
		notificationBuilder.setSmallIcon(icon);

		// pending intent
		notificationBuilder.setContentIntent(contentIntent);

		// get NotificationManager
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// for android 26 and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On Android 8.0 and later, sound, lights and vibration come from the channel, and the
			// builder must name the channel id that is created here.
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", importance);
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.RED);
			// A pattern turns vibration on, so it is turned off after the pattern is set.
			notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			notificationChannel.enableVibration(false);
			notificationBuilder.setChannelId("10001");
			notificationManager.createNotificationChannel(notificationChannel);
		}
		// showEnteringNotification also uses id 0, so whichever notification is posted last
		// replaces the other.
		notificationManager.notify(0, notificationBuilder.build());
	}

	/**
	 * Posts the entering-chat alert, which is not ongoing. setDefaults adds the default sound and
	 * vibration on releases before 8.0; on 8.0 and later the channel has high importance.
	 */
	public void showEnteringNotification(final String text) {
		final String etitle = context.getString(R.string.entering_chat);
		final Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				i, PendingIntent.FLAG_UPDATE_CURRENT);

		// create notification builder.
		notificationBuilder = new NotificationCompat.Builder(context, "10001");
		notificationBuilder.setContentText(text);
		notificationBuilder.setAutoCancel(false);

		// notification sound
		notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

		// notification icon
		notificationBuilder.setSmallIcon(R.drawable.incoming);

		notificationBuilder.setContentTitle(etitle);

		// notification defaults
		notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

		// pending intent
		notificationBuilder.setContentIntent(contentIntent);

		// get NotificationManager
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// for android 26 and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", importance);
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.RED);
			// Vibration is on here, while showNotification turns it off after setting the same
			// pattern.
			notificationChannel.enableVibration(true);
			notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			notificationBuilder.setChannelId("10001");
			notificationManager.createNotificationChannel(notificationChannel);
		}
		notificationManager.notify(0, notificationBuilder.build());
	}

	/**
	 * Only the context is set here; the builder and manager stay null until one of the show
	 * methods runs.
	 */
	public Notifier(Context context) {
		this.context = context;
	}
}
