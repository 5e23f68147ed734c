package app;

import app.server.UdpListenerTask;
import wifi.chat.MainActivity;

/**
 * Keeps the activity alongside the port passed to the base task.
 */
public class ActivityToastNotice extends UdpListenerTask {
	public final MainActivity activity;

	public ActivityToastNotice(final MainActivity activity, final String port) {
		super(port);
		this.activity = activity;
	}
}
