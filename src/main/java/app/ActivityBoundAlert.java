package app;

import app.server.HttpServerBase;
import wifi.chat.MainActivity;

/**
 * Keeps the activity alongside the name passed to the base server.
 */
public class ActivityBoundAlert extends HttpServerBase {
	public final MainActivity activity;

	public ActivityBoundAlert(final MainActivity activity, final String name) {
		super(name);
		this.activity = activity;
	}
}
