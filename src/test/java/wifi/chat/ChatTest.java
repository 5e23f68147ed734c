package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.RecipientSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ChatTest extends ChatTestCase {
	/**
	 * A third loopback address, for a second peer.
	 */
	public static final String CY = "127.0.0.3";

	@Before
	public void named() {
		activity.users.get(0).name = "Ann";
		// answered is true, so no info request reaches Bob and the peers' request lists start
		// empty.
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
	}

	public void send(final String text) {
		activity.messageEdit.setText(text);
		activity.findViewById(R.id.send).performClick();
	}

	public String chat() {
		return activity.chatView.getText().toString();
	}

	/** The chat's colours, part by part. */
	public List<String> colours() {
		final Spanned text = (Spanned) activity.chatView.getText();
		final List<String> parts = new ArrayList<>();
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
			parts.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + "=" + span.getForegroundColor());
		return parts;
	}

	/** The user row's name and status, whose parent takes taps. */
	public View row(final int position) {
		return (View) activity.userAdapter.getView(position, null, activity.recipientSpinner)
				.findViewById(R.id.name).getParent();
	}

	@Test
	public void sendsToAllOrToTheChosenUserOnly() throws Exception {
		final PeerServer bob = peer(PEER), cy = peer(CY);
		activity.addUser(CY, "Cy", Color.BLACK, 0, 43, true);
		// An empty text sends nothing and writes nothing.
		send("");
		assertEquals("", chat());
		send("hello & all");
		// Chat lines start with the time, so only their ends are compared.
		assertTrue(chat().endsWith("  Ann hello & all\n"));
		idleUntil(() -> bob.requests.size() == 1 && cy.requests.size() == 1);
		final Map<String, String> got = bob.requests.get(0);
		// a query can't carry '&' in a value: it travels as `amp`
		assertEquals("hello `amp` all", got.get("message"));
		assertEquals("127.0.0.1", got.get("ip"));
		assertEquals(activity.getString(R.string.type_simply), got.get("type"));

		activity.recipientSpinner.setSelection(1);
		// Gives the selection listener time to run before sending.
		idleFor(100L);
		send("psst");
		assertTrue(chat().endsWith("  Ann Bob psst\n"));
		idleUntil(() -> bob.requests.size() == 2);
		// Waits so that a stray request to Cy would show up in the count below.
		idleFor(300L);
		assertEquals(activity.getString(R.string.type_private), bob.requests.get(1).get("type"));
		assertEquals(1, cy.requests.size());
	}

	@Test
	public void longTapOnAUserSendsPrivatelyAndEchoesAsTheSendButton() throws Exception {
		final PeerServer bob = peer(PEER);
		activity.recipientSpinner.setSelection(1);
		idleFor(100L);
		send("psst");
		final String echo = chat();
		final List<String> colours = colours();
		activity.chatView.setText("");
		activity.recipientSpinner.setSelection(0);
		idleFor(100L);
		// The text starts with Bob's name, as a tap would leave it; the long tap sends without it.
		activity.messageEdit.setText("Bob psst");
		row(1).performLongClick();
		assertEquals(echo, chat());
		assertEquals(colours, colours());
		assertEquals("", activity.messageEdit.getText().toString());
		idleUntil(() -> bob.requests.size() == 2);
		assertEquals("psst", bob.requests.get(1).get("message"));
		assertEquals(activity.getString(R.string.type_private), bob.requests.get(1).get("type"));
	}

	@Test
	public void tapOnAUserPutsItsNameBeforeTheText() {
		activity.addUser(CY, "Cy", Color.BLACK, 0, 43, true);
		activity.messageEdit.setText("Cy hi");
		// The text began with Cy's name, which is replaced by Bob's.
		row(1).performClick();
		assertEquals("Bob hi", activity.messageEdit.getText().toString());
	}

	@Test
	public void choosingARecipientStripsExactlyItsName() {
		// The name holds regex characters; it must be removed literally, leaving the space.
		activity.addUser(CY, "a.b+", Color.BLACK, 0, 43, true);
		activity.messageEdit.setText("a.b+ hi");
		new RecipientSelectedListener(activity).onItemSelected(activity.recipientSpinner, null, 2, 2);
		assertEquals(" hi", activity.messageEdit.getText().toString());
	}

	@Test
	public void showsMessagesFromListedPeersOnly() throws Exception {
		assertEquals("Ann hi", getFromPeer(PEER, "message=Ann%20hi&ip=127.0.0.2&type=simply"));
		idleUntil(() -> chat().endsWith("\n"));
		assertTrue(chat().endsWith("  Bob Ann hi\n"));
		// Our own name, Ann, is shown in red; the rest takes Bob's blue.
		assertTrue(colours().contains("Ann=" + Color.RED));
		assertTrue(colours().contains(" hi\n=" + Color.BLUE));
		activity.chatView.setText("");
		getFromPeer(PEER, "message=psst%60amp%60go&ip=127.0.0.2&type=private");
		idleUntil(() -> chat().endsWith("\n"));
		assertTrue(chat().endsWith("  Bob Ann psst&go\n"));
		activity.chatView.setText("");
		// A sender not in the list gets an empty answer and nothing reaches the chat.
		assertEquals("", getFromPeer("127.0.0.9", "message=hi&ip=127.0.0.9&type=simply"));
		idleFor(300L);
		assertEquals("", chat());
	}
}
