package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.adapters.ColorAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NameColorTest extends ChatTestCase {

	public SharedPreferences settings() {
		return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
	}

	public void key(final int keyCode) {
		// Only the key-down is sent, which is the event the editor acts on.
		activity.nameEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void longTapOpensTheEditorAndEnterTakesTheName() throws Exception {
		final PeerServer bob = peer(PEER);
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		activity.nameView.performLongClick();
		assertEquals(View.VISIBLE, activity.nameLayout.getVisibility());
		assertEquals("", activity.nameEdit.getText().toString());
		activity.nameEdit.setText("An");
		// Any key but Enter leaves the editor open and the name unchanged.
		key(KeyEvent.KEYCODE_N);
		assertEquals(View.VISIBLE, activity.nameLayout.getVisibility());
		assertEquals(activity.getString(R.string.connecting), activity.users.get(0).name);
		activity.nameEdit.setText("Ann");
		// Enter takes the edit's whole text, closes the editor, saves the name and sends it.
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(View.GONE, activity.nameLayout.getVisibility());
		assertEquals("Ann", activity.nameView.getText().toString());
		assertEquals("Ann", settings().getString("name", null));
		// changeName sends our info to every listed user, so Bob gets the new name.
		idleUntil(() -> !bob.requests.isEmpty());
		assertEquals("Ann", bob.requests.get(0).get("name"));
	}

	@Test
	public void emptyAndPlaceholderNamesAreNotTaken() {
		activity.nameView.performLongClick();
		// With an empty editor the submit button leaves the editor open.
		activity.findViewById(R.id.name_submit).performClick();
		assertEquals(View.VISIBLE, activity.nameLayout.getVisibility());
		// The placeholder shown before a name is saved is refused like an empty one.
		activity.nameEdit.setText(activity.getString(R.string.connecting));
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(activity.getString(R.string.bad_name), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// The button refuses the placeholder just as Enter does.
		activity.findViewById(R.id.name_submit).performClick();
		assertEquals(activity.getString(R.string.bad_name), ShadowToast.getTextOfLatestToast());
		assertNull(settings().getString("name", null));
		assertEquals(View.VISIBLE, activity.nameLayout.getVisibility());
	}

	@Test
	public void losingFocusClosesTheEditor() {
		activity.nameView.performLongClick();
		assertTrue(activity.nameEdit.hasFocus());
		// Focus moving to the message field closes the editor.
		activity.messageEdit.requestFocus();
		assertEquals(View.GONE, activity.nameLayout.getVisibility());
	}

	@Test
	public void choosingAColourSavesShowsAndSendsIt() throws Exception {
		final PeerServer bob = peer(PEER);
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		final int colour = ColorAdapter.colors[3];
		activity.colorSpinner.setSelection(3);
		idleUntil(() -> !bob.requests.isEmpty());
		assertEquals(colour, settings().getInt("color", 0));
		assertEquals(colour, activity.nameView.getCurrentTextColor());
		assertEquals(colour, activity.messageEdit.getCurrentTextColor());
		// The colour is sent as its decimal string.
		assertEquals(String.valueOf(colour), bob.requests.get(0).get("color"));
	}

	@Test
	public void sendingWithNoNameOpensTheEditor() {
		// entry 0 still holds the placeholder, so the send opens the editor and writes nothing.
		activity.messageEdit.setText("hi");
		activity.findViewById(R.id.send).performClick();
		assertEquals(View.VISIBLE, activity.nameLayout.getVisibility());
		assertEquals("", activity.chatView.getText().toString());
	}

	@Test
	public void colourHintShowsOnceAfterTheSixthMessage() {
		activity.users.get(0).name = "Ann";
		for (int i = 1; i <= 7; i++) {
			activity.messageEdit.setText("hi");
			activity.findViewById(R.id.send).performClick();
			// No toast for the first five sends; the hint appears with the sixth and stays the
			// only one after the seventh.
			assertEquals(i < 6 ? 0 : 1, ShadowToast.shownToastCount());
		}
		final TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		assertEquals(activity.getString(R.string.know_about_color), hint.getText().toString());
	}

	@Test
	public void restartedAppShowsTheSavedNameAndColour() {
		settings().edit().putString("name", "Ann").putInt("color", Color.BLUE).commit();
		// A new activity in the same process reads both values back in onCreate.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		assertEquals("Ann", activity.users.get(0).name);
		assertEquals("Ann", activity.nameView.getText().toString());
		assertEquals(Color.BLUE, activity.nameView.getCurrentTextColor());
		assertEquals(Color.BLUE, activity.users.get(0).color);
	}
}
