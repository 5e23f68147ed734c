package wifi.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

/**
 * The start: runs the app for -Dchat.seconds (0: start and return) with the Wi-Fi address
 * -Dchat.ip (127.0.0.1), printing the chat as it grows.
 */
public class StartApp extends ChatTestCase {

	@Override
	public String wifiAddress() {
		// The default is loopback, so the app runs without a Wi-Fi address.
		return System.getProperty("chat.ip", "127.0.0.1");
	}

	@Test
	public void run() throws Exception {
		// With chat.seconds at 0, end has already passed and the loop never runs.
		final long end = System.currentTimeMillis() + 1000L * Long.getLong("chat.seconds", 0L);
		System.out.println("chat: " + activity.users.get(0).name + " at " + activity.users.get(0).ip + ":"
				+ activity.getString(R.string.port_http));
		int printed = 0;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			final CharSequence text = activity.chatView.getText();
			if (text.length() > printed) {
				// Only the text added since the last pass is printed.
				System.out.print(text.subSequence(printed, text.length()));
				printed = text.length();
			}
			Thread.sleep(100L);
		}
	}
}
