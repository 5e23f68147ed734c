/*
 * Adds a user from a map of string values: it reads name and ip, parses color, len and timeIn as
 * numbers, calls addUser and then releases userLock.
 */
package app;

import java.util.Map;

import wifi.chat.MainActivity;

public class IncomingMessageRunnable implements Runnable {
	public final MainActivity activity;
	public final Map extras;

	public IncomingMessageRunnable(final MainActivity activity, final Map extras) {
		this.activity = activity;
		this.extras = extras;
	}

	@Override
	public void run() {
		final String name = (String) extras.get("name");
		final String ip = (String) extras.get("ip");
		// Numbers arrive as strings, so a missing or non-numeric value throws
		// NumberFormatException before addUser runs.
		final int color = Integer.valueOf((String) extras.get("color"));
		final long len = Long.valueOf((String) extras.get("len"));
		final long timeIn = Long.valueOf((String) extras.get("timeIn"));
		activity.addUser(ip, name, color, len, timeIn, false);
		// The release comes after addUser, so code waiting on userLock resumes only once addUser
		// has returned.
		activity.userLock.release();
	}
}
