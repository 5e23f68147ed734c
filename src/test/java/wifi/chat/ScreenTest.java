package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

public class ScreenTest extends ChatTestCase {

	public void lines(final int count) {
		for (int i = 0; i < count; i++)
			activity.chatView.appendColored("line " + i + "\n", Color.BLACK);
	}

	/** Makes the chat taller than its scroll view, so that it can scroll, and at once (nothing is drawn here). */
	public void tall() throws InterruptedException {
		// The 5000 px minimum height is taller than the scroll view, so there is room to scroll.
		activity.chatView.setMinHeight(5000);
		// With smooth scrolling off, scrollTo takes effect at once instead of animating.
		activity.scrollView.setSmoothScrollingEnabled(false);
		settle();
		// from the top, whatever the start-up's own layout scrolled
		activity.scrollView.scrollTo(0, 0);
	}

	/** Waits past the 100 ms scroll delay, letting the screen lay out. */
	public void settle() throws InterruptedException {
		// Ten rounds of 50 ms pass 500 ms of both real and looper time, well past the 100 ms
		// delay.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50L);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public void touch(final int action) {
		final long now = SystemClock.uptimeMillis();
		// as the scroll view's own touch listener sees it: the chat, its child, takes a dispatched touch
		shadowOf(activity.scrollView).getOnTouchListener()
				.onTouch(activity.scrollView, MotionEvent.obtain(now, now, action, 10f, 10f, 0));
	}

	@Test
	public void longTapClearsTheChat() {
		lines(3);
		activity.chatView.performLongClick();
		assertEquals("", activity.chatView.getText().toString());
	}

	@Test
	public void appendingScrollsToTheBottomUnlessAFingerIsDown() throws Exception {
		tall();
		// While a finger is down, appending must not move the view from the top.
		touch(MotionEvent.ACTION_DOWN);
		lines(1);
		settle();
		assertEquals(0, activity.scrollView.getScrollY());
		touch(MotionEvent.ACTION_UP);
		// Returning to the top means any later scroll can only come from the append.
		activity.scrollView.scrollTo(0, 0);
		lines(1);
		settle();
		assertTrue(activity.scrollView.getScrollY() > 0);
	}

	@Test
	public void bottomEdgeLayoutChangeScrolls() throws Exception {
		tall();
		final View scroll = activity.scrollView;
		// Raising the bottom edge by 50 px is the layout change that must trigger a scroll.
		scroll.layout(scroll.getLeft(), scroll.getTop(), scroll.getRight(), scroll.getBottom() - 50);
		settle();
		assertTrue(activity.scrollView.getScrollY() > 0);
	}

	@Test
	public void listHeaderTellsWhoIsThere() {
		final TextView header = (TextView) activity.userAdapter.getView(0, null, activity.recipientSpinner);
		// With only our own entry listed, the header reads no_anymore.
		assertEquals(activity.getString(R.string.no_anymore), header.getText().toString());
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		final TextView all = (TextView) activity.userAdapter.getView(0, null, activity.recipientSpinner);
		// The count excludes our own entry: one peer gives "(1)".
		assertEquals(activity.getString(R.string.to_all) + " (1)", all.getText().toString());
	}

	@Test
	public void overlayComesToTheFrontAndPanelsFollowTheirFlags() {
		final ViewGroup parent = (ViewGroup) activity.overlayView.getParent();
		assertEquals(View.GONE, activity.overlayView.getVisibility());
		activity.findViewById(R.id.show_overlay).performClick();
		assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
		// Being the last child means the overlay is drawn on top of its siblings.
		assertEquals(activity.overlayView, parent.getChildAt(parent.getChildCount() - 1));
		assertEquals(View.VISIBLE, activity.aboutLayout.getVisibility());
		assertEquals(View.GONE, activity.shareLayout.getVisibility());
	}
}
