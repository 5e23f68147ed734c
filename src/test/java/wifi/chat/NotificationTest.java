package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends ChatTestCase {

	public ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void inTheBackgroundNewcomersAndMessagesAreNotified() throws Exception {
		// Pausing first puts the app in the background; in the foreground nothing is posted, as
		// the next test shows.
		controller.pause();
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		Notification entering = notifications().getNotification(0);
		assertEquals(activity.getString(R.string.entering_chat), entering.extras.getString(Notification.EXTRA_TITLE));
		// The %20 is a URL-encoded space, so the text must contain "hi there".
		getFromPeer(PEER, "message=hi%20there&ip=127.0.0.2&type=simply");
		// The message reuses notification id 0, so the entering one is replaced; waiting for a
		// different object waits for that replacement.
		idleUntil(() -> notifications().getNotification(0) != entering);
		final Notification message = notifications().getNotification(0);
		assertEquals("10001", message.getChannelId());
		final String text = message.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("Bob") && text.contains("hi there"));
		controller.resume();
		// After resuming, this click must leave no notification at all.
		activity.findViewById(R.id.send).performClick();
		assertEquals(0, notifications().size());
	}

	@Test
	public void inTheForegroundNothingIsNotified() throws Exception {
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		getFromPeer(PEER, "message=hi&ip=127.0.0.2&type=simply");
		idleUntil(() -> activity.chatView.getText().toString().endsWith("hi\n"));
		assertEquals(0, notifications().size());
	}
}
