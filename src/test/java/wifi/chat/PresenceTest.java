package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.google.gson.Gson;

import app.StatusUpdateTask;
import app.model.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import wifi.chat.app_models.message_actions.ActionInfo;

public class PresenceTest extends ChatTestCase {
	@Test
	public void startsWithItsOwnEntryAndServer() throws Exception {
		final Message self = activity.users.get(0);
		assertEquals(activity.getString(R.string.connecting), self.name);
		assertEquals("127.0.0.1", self.ip);
		assertEquals(self, activity.userAdapter.getItem(0));
		// A request with no parameters is answered with "error".
		assertEquals("error", getFromPeer(PEER, ""));
	}

	/** Sends the packet every half second until done: the app's socket is reopened every 3 s. */
	public void udpUntil(final String text, final BooleanSupplier done) throws Exception {
		// This is a one-element array so that the lambda can update it.
		final long[] last = { 0L };
		idleUntil(() -> {
			// The packet is resent at most every 500 ms, since one sent while the app's socket is
			// being reopened is lost.
			if (System.currentTimeMillis() - last[0] > 500L) {
				last[0] = System.currentTimeMillis();
				try {
					udpFromPeer(text);
				} catch (Exception e) {
					// BooleanSupplier cannot throw checked exceptions, so they are wrapped.
					throw new AssertionError(e);
				}
			}
			return done.getAsBoolean();
		});
	}

	@Test
	public void onlinePacketAsksThePeerAndListsItFromTheAnswer() throws Exception {
		final PeerServer peer = peer(PEER);
		udpUntil("online=42", () -> activity.users.findByIp(PEER) != null);
		final Message bob = activity.users.findByIp(PEER);
		assertEquals("Bob", bob.name);
		assertEquals(Color.BLUE, bob.color);
		// Asking the peer, the app sends its own ip and its name, still the "connecting" text.
		final Map<String, String> asked = peer.requests.get(0);
		assertEquals("127.0.0.1", asked.get("ip"));
		assertEquals(activity.getString(R.string.connecting), asked.get("name"));
	}

	@Test
	public void handshakeListsThePeerAndAnswersOwnInfo() throws Exception {
		final ActionInfo own = new Gson().fromJson(
				getFromPeer(PEER, "color=-16776961&ip=127.0.0.2&name=Bob&timeIn=42&len=0"), ActionInfo.class);
		assertEquals("127.0.0.1", own.ip);
		// timeIn in the answer is our own key, as a string.
		assertEquals(String.valueOf(activity.users.get(0).key), own.timeIn);
		// the new user is sent our info in turn
		final PeerServer peer = peer(PEER);
		// This waits both for Bob's listing and for our info being posted to him.
		idleUntil(() -> activity.users.findByIp(PEER) != null && !peer.requests.isEmpty());
		assertEquals("Bob", activity.users.findByIp(PEER).name);
		assertEquals(Color.BLUE, activity.users.findByIp(PEER).color);
		assertEquals("127.0.0.1", peer.requests.get(0).get("ip"));
	}

	@Test
	public void offlinePacketRemovesTheUserWithAnExitLine() throws Exception {
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		udpUntil("offline=42", () -> activity.users.findByIp(PEER) == null);
		// The exit line is "<exit_chat> Bob" followed by a newline.
		assertTrue(activity.chatView.getText().toString().endsWith(activity.getString(R.string.exit_chat) + " Bob\n"));
	}

	@Test
	public void newKeyFromAListedUserForgetsItsPhotoAndAsksAgain() throws Exception {
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		final Message bob = activity.users.findByIp(PEER);
		// These markers let the reset to the default icon and a size of 0 be seen.
		bob.icon = null;
		bob.size = 99;
		final PeerServer peer = peer(PEER);
		// Key 43 differs from the 42 that Bob was listed with.
		udpUntil("online=43", () -> !peer.requests.isEmpty());
		assertEquals(R.drawable.noname, bob.icon);
		assertEquals(0, bob.size);
	}

	@Test
	public void userNotHeardFromFor30sShowsDisconnected() {
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		activity.addUser("127.0.0.3", "Cy", Color.BLUE, 0, 43, true);
		// This moves Bob's last sighting 31 s back, past the 30 s limit; Cy stays recent, so only
		// Bob may change.
		activity.users.findByIp(PEER).lastSeen -= 31000L;
		// The task is run directly rather than waiting for its schedule.
		new StatusUpdateTask(activity).run();
		assertEquals(activity.getString(R.string.status_disconnect), activity.users.findByIp(PEER).status);
		assertEquals(activity.getString(R.string.status_online), activity.users.findByIp("127.0.0.3").status);
	}

	@Test
	public void announcesOnlineWhileRunningAndOfflineOnLeaving() throws Exception {
		// Cancelling the listener frees the UDP port so that the test can bind it.
		activity.udpListener.cancel(true);
		final long key = activity.users.get(0).key;
		try (DatagramSocket socket = bindUdp()) {
			assertEquals("online=" + key, receive(socket, "online"));
			// Leaving the activity must broadcast the offline packet with the same key.
			controller.pause().stop().destroy();
			assertEquals("offline=" + key, receive(socket, "offline"));
		}
	}

	/** Binds the UDP port once the app's listener has let it go. */
	public DatagramSocket bindUdp() throws Exception {
		final long end = System.currentTimeMillis() + 10000L;
		while (true) {
			try {
				final DatagramSocket socket = new DatagramSocket(port(R.string.port_upd));
				// The 100 ms timeout makes receive return often, so the main looper keeps being
				// idled between tries.
				socket.setSoTimeout(100);
				return socket;
			} catch (SocketException e) {
				// The test fails once 10 s pass without the port coming free.
				assertTrue(System.currentTimeMillis() < end);
				Thread.sleep(100L);
			}
		}
	}

	public String receive(final DatagramSocket socket, final String prefix) throws Exception {
		final long end = System.currentTimeMillis() + 10000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// The 64-byte buffer holds "offline=" plus any long value (8 + at most 20 characters);
			// longer packets are cut.
			final DatagramPacket packet = new DatagramPacket(new byte[64], 64);
			try {
				socket.receive(packet);
			} catch (SocketTimeoutException e) {
				continue;
			}
			final String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
			// Other packets, such as repeated online ones before the offline one, are skipped.
			if (text.startsWith(prefix))
				return text;
		}
		fail("no " + prefix + " packet");
		// This line is never reached after fail, but it is needed for the method to compile.
		return null;
	}
}
