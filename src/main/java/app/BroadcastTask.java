package app;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;
import wifi.chat.R;

public class BroadcastTask implements Runnable {
    public final MainActivity activity;
    public final String[] params;

    public BroadcastTask(MainActivity activity, String[] params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run(){
        if (MainActivity.stopped) {
            return;
        }
        // Changes the caller's array in place: params[0] becomes text=key, with the key of the
        // local user at index 0.
        params[0] += "=" + activity.users.get(0).key;

        String wifiIp = NetworkUtil.getWifiIpAddress();
        // Without a Wi-Fi address there is no subnet to broadcast on.
        if (wifiIp == null) {
            return;
        }

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();

            byte[] buffer = params[0].getBytes();
            InetAddress addr = InetAddress.getByName(NetworkUtil.replaceLastOctet(wifiIp, 255));
            DatagramPacket slice = new DatagramPacket(buffer, buffer.length, addr,
                    Integer.valueOf(activity.getString(R.string.port_upd)));
            socket.send(slice);
        } catch (IOException e) {
        } finally {
            // If the socket constructor threw, socket is still null: nothing to close.
            if (socket != null) {
                socket.disconnect();
                socket.close();
            }
        }
    }
}
