/*
 * Whenever a broadcast arrives, starts a background thread that sends one UDP datagram. The
 * datagram holds the online text, "=", and the intent's time_in extra. It goes to an address built
 * from the Wi-Fi IP with the last octet replaced by 255, on the port from port_upd. If there is no
 * Wi-Fi IP, nothing is sent. Send errors are ignored.
 */
package wifi.chat.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;

import helpers.net.NetworkUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import wifi.chat.R;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Logger.log("BroadcastReceiver");
		// broadcast the "online" announcement over UDP to the local subnet
		Thread background = new Thread(new Runnable() {
			public void run() {
				String port = context.getString(R.string.port_upd);
				// If the time_in extra is missing, getStringExtra returns null and the text ends
				// in "null".
				String messageStr = context.getString(R.string.online) + "=" + intent.getStringExtra("time_in");

				String wifiIp = NetworkUtil.getWifiIpAddress();
				if (wifiIp != null) {
					DatagramSocket serverSocket = null;
					try {
						serverSocket = new DatagramSocket();
						byte[] sendData = messageStr.getBytes();

						InetAddress IPAddress = InetAddress.getByName(NetworkUtil.replaceLastOctet(wifiIp,
								255));

						DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, IPAddress,
								Integer.valueOf(port));
						serverSocket.send(sendPacket);
					} catch (IOException e) {
					} finally {
						// If the socket constructor threw, serverSocket is still null: nothing to close.
						if (serverSocket != null) {
							serverSocket.disconnect();
							serverSocket.close();
						}
					}

				}
			}
		});
		// As a daemon thread, it does not keep the JVM running.
		background.setDaemon(true);
		background.start();

	}

}
