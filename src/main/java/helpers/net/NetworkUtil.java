package helpers.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Vibrator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import wifi.chat.MyApplication;

public class NetworkUtil {

	/**
	 * Dotted IPv4 address of the Wi-Fi connection, or null when there is none.
	 */
	public static String getWifiIpAddress() {
		final WifiManager wifi = (WifiManager) MyApplication.instance.getSystemService(Context.WIFI_SERVICE);
		// The address comes little-endian: the first octet is the lowest byte.
		final int ip = wifi.getConnectionInfo().getIpAddress();
		// 0 means the connection has no address.
		if (ip == 0)
			return null;
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
	}

	/**
	 * replaceLastOctet("192.168.1.7", 255) gives "192.168.1.255".
	 */
	public static String replaceLastOctet(final String ip, final int octet) {
		// With no dot, lastIndexOf gives -1 and only the octet is left: ("abc", 255) gives "255".
		return ip.substring(0, ip.lastIndexOf('.') + 1) + octet;
	}

	public static void vibrate(final Context context, final long ms) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}

	/**
	 * The time printed before each chat line.
	 */
	public static String getCurrentTime() {
		// A new formatter each call, as SimpleDateFormat must not be shared between threads;
		// 24-hour, e.g. "09:05".
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
	}
}
