package app;

import app.server.HttpServerBase;
import wifi.chat.MainActivity;

/**
 * Keeps the activity alongside the port passed to the base server.
 */
public class ActivityBoundAlert extends HttpServerBase {
	public final MainActivity activity;

	public ActivityBoundAlert(final MainActivity activity, final String port) {
		super(port);
		this.activity = activity;
	}
}
