package wifi.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts MainActivity with the Wi-Fi address 127.0.0.1; a peer is another loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatTestCase {
	public static final String PEER = "127.0.0.2";

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public final List<PeerServer> peers = new ArrayList<>();

	public String wifiAddress() {
		return "127.0.0.1";
	}

	@Before
	public void startApp() throws Exception {
		final WifiInfo info = ShadowWifiInfo.newInstance();
		// Set before the activity is built: onCreate reads the address once, for entry 0.
		shadowOf(info).setInetAddress(InetAddress.getByName(wifiAddress()));
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(info);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopApp() {
		for (PeerServer peer : peers)
			peer.stop();
		// A test may already have destroyed the activity; onDestroy waits for the offline
		// broadcast.
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	/** Runs the main looper until done, for ten seconds at most. */
	public static void idleUntil(final BooleanSupplier done) throws InterruptedException {
		final long end = System.currentTimeMillis() + 10000L;
		while (true) {
			// AsyncTask results, toasts and listeners reach the test only through the main looper.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// Fails after ten seconds rather than hanging the run.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Lets the server and request threads make progress between checks.
			Thread.sleep(20L);
		}
	}

	/** Runs the main looper for a while, for what must not happen. */
	public static void idleFor(final long ms) throws InterruptedException {
		// Idles the whole time, so anything queued has had its chance to happen.
		final long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20L);
		}
	}

	public int port(final int id) {
		// The port is kept as a string resource; a non-numeric value throws NumberFormatException.
		return Integer.parseInt(activity.getString(id));
	}

	/** Sends an HTTP request to the app's server from the given address; returns the answer's body. */
	public String fromPeer(final String ip, final String head, final byte[] body) throws Exception {
		try (Socket socket = new Socket()) {
			// Bound to the peer's address, so the app sees the request come from that peer.
			socket.bind(new InetSocketAddress(ip, 0));
			socket.connect(new InetSocketAddress("127.0.0.1", port(R.string.port_http)), 5000);
			socket.setSoTimeout(5000);
			final OutputStream out = socket.getOutputStream();
			// Connection: close makes the app end the stream, so transferTo below returns.
			out.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			out.write(body);
			out.flush();
			final InputStream in = socket.getInputStream();
			final ByteArrayOutputStream answer = new ByteArrayOutputStream();
			in.transferTo(answer);
			final String text = answer.toString("UTF-8");
			// The body is everything after the first blank line.
			return text.substring(text.indexOf("\r\n\r\n") + 4);
		}
	}

	public String getFromPeer(final String ip, final String query) throws Exception {
		return fromPeer(ip, "GET " + activity.getString(R.string.action) + "?" + query + " HTTP/1.1\r\nHost: app\r\n",
				new byte[0]);
	}

	/** Sends a UDP packet from the peer's address to the app's UDP port. */
	public void udpFromPeer(final String text) throws Exception {
		try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(PEER, 0))) {
			final byte[] data = text.getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"),
					port(R.string.port_upd)));
		}
	}

	/** A peer's answer to our info: Bob, blue, key 42, holding a photo of ours of size len. */
	public static String bob(final String ip, final long len) {
		// Each value is a string because onActionResponse parses them; -16776961 is Color.BLUE.
		return "{\"color\":\"-16776961\",\"ip\":\"" + ip + "\",\"name\":\"Bob\",\"timeIn\":\"42\",\"len\":\"" + len + "\"}";
	}

	/** Stops the app's server and listens as Bob at ip. */
	public PeerServer peer(final String ip) throws Exception {
		// The peer takes the same port number, so the app's server is stopped first and can't be
		// reached for the rest of the test.
		activity.server.stop();
		final PeerServer peer = new PeerServer(ip, port(R.string.port_http), bob(ip, 0));
		peer.start();
		peers.add(peer);
		return peer;
	}

	/** A peer's server: keeps each request's method and parameters, and the uploaded file's size. */
	public static class PeerServer extends NanoHTTPD {
		public final String answer;
		/**
		 * Synchronized: serve runs on the server's threads while the test reads on the main
		 * thread.
		 */
		public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

		public PeerServer(final String ip, final int port, final String answer) {
			super(ip, port);
			this.answer = answer;
		}

		@Override
		public Response serve(final IHTTPSession session) {
			final Map<String, String> files = new HashMap<>();
			try {
				// parseBody adds form fields to the parameters and saves uploads to temporary
				// files; a bad body is still recorded.
				session.parseBody(files);
			} catch (Exception e) {
			}
			final Map<String, String> request = new HashMap<>(session.getParms());
			request.put("method", session.getMethod().name());
			// files maps a field name to a temporary file; only the photo field's size is kept.
			if (files.containsKey("selfyUser"))
				request.put("size", String.valueOf(new File(files.get("selfyUser")).length()));
			requests.add(request);
			return newFixedLengthResponse(answer);
		}
	}
}
