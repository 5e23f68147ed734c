package app;

import app.server.UdpListenerTask;
import wifi.chat.MainActivity;

/**
 * Keeps the activity alongside the text passed to the base task.
 */
public class ActivityToastNotice extends UdpListenerTask {
	public final MainActivity activity;

	public ActivityToastNotice(final MainActivity activity, final String text) {
		super(text);
		this.activity = activity;
	}
}
