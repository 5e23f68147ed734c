package app.server;

import android.graphics.Color;
import android.os.AsyncTask;

import app.ActionRequest;
import app.ActivityToastNotice;
import app.log.Logger;
import app.model.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;
import wifi.chat.R;
import wifi.chat.app_models.message_actions.ActionInfo;
import wifi.chat.custom_views.CustomTextView;

/**
 * Receives UDP presence packets and updates the user list on the UI thread. onProgressUpdate casts
 * this to ActivityToastNotice, so subclasses must be one.
 */
public abstract class UdpListenerTask extends AsyncTask<Void, String, Void> {
    public String port;

    public UdpListenerTask(String port) {
        this.port = port;
    }

    // производить некие действия в фоновом потоке
    @Override
    public Void doInBackground(Void... params) {
        while(!isCancelled()) {
            DatagramSocket sock = null;
            try {
                // Each round binds a new socket and closes it again. A cancel therefore takes
                // effect within about 3 seconds.
                sock = new DatagramSocket(Integer.valueOf(port));
                // Only 20 bytes are read, and a longer datagram is cut off. The prefix and key
                // must fit.
                byte[] buf = new byte[20];
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sock.setSoTimeout(3000);
                sock.receive(p);

                // trim also strips the zero bytes left in the buffer after a short packet.
                String text = new String(buf, "cp1251").trim();
                String ip = p.getAddress().getHostAddress();
                String wifiIp = NetworkUtil.getWifiIpAddress();
                // Our own broadcast arrives here too and is skipped. A null Wi-Fi address throws,
                // and the packet is lost.
                if(!wifiIp.equals(ip)) {
                    publishProgress(ip, text);
                }
            } catch (Exception e) {
                // A port that can't be bound is tried again after the receive timeout, not at once.
                if (sock == null) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ie) {
                    }
                }
            } finally {
                if(sock != null) {
                    sock.disconnect();
                    sock.close();
                }
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(String... values) {
        String text = values[1];
        String ip = values[0];
        MainActivity activity = ((ActivityToastNotice) this).activity;
        Logger.log("doOnReceiveUdpPacket");
        // packets repeated from the same address within a second are ignored
        if (!activity.lastPacketIp.equals(ip) || activity.lastPacketTime + 1000L <= System.currentTimeMillis()) {
            activity.lastPacketTime = System.currentTimeMillis();
            activity.lastPacketIp = ip;
            Message user = activity.users.findByIp(ip);
            if (text.startsWith(activity.getString(R.string.online))) {
                // Online packets must carry =key, or split(...)[1] throws. Only a known user with
                // a matching key who was last seen more than 15 s ago gets past this block.
                if (user == null || !text.split("=")[1].equals(String.valueOf(user.key))
                        || user.lastSeen + 15000L >= System.currentTimeMillis()) {
                    if (user == null) {
                        // An unknown sender is sent our data over HTTP. Its reply goes to
                        // activity.onActionResponse.
                        ActionInfo info = new ActionInfo(activity.users.get(0));
                        new ActionRequest(activity, ip, activity.getString(R.string.action),
                                activity.getString(R.string.port_http), info).execute();
                        return;
                    }
                    // A different key at a known address makes the activity refresh that user.
                    if (!text.split("=")[1].equals(String.valueOf(user.key))) {
                        activity.refreshUser(user);
                    }
                    return;
                }
                // E.g. with lastSeen at 10000, a packet at 25000 returns above, while one at 26000
                // gets here.
                user.lastSeen = System.currentTimeMillis();
                user.status = activity.getString(R.string.status_online);
            } else {
                // Only offline packets from a known user go further.
                if (!text.startsWith(activity.getString(R.string.offline)) || user == null) {
                    return;
                }
                // A user still shown as connecting leaves no exit line.
                if (!user.name.equals(activity.getString(R.string.connecting))) {
                    CustomTextView chat = activity.chatView;
                    chat.appendColored(NetworkUtil.getCurrentTime() + "  ", Color.BLACK);
                    chat.appendColored(activity.getString(R.string.exit_chat) + " ", Color.BLACK);
                    chat.appendColored(user.name + "\n", user.color);
                }
                // Message does not override equals, so the same list entry is removed.
                activity.users.remove(user);
            }
            // Reached only after an online update or a removal; the early returns skip it.
            activity.userAdapter.notifyDataSetChanged();
        }
    }
}
