package wifi.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import app.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class PhotoTest extends ChatTestCase {

	/**
	 * The app keeps its own photo in this file; its existence and length are what the tests check.
	 */
	public File photo() {
		return new File(activity.getFilesDir(), "photo.png");
	}

	public Intent takePhoto() {
		// The long click starts the capture intent, which the shadow records instead of launching.
		activity.findViewById(R.id.camera).performLongClick();
		final Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		return camera;
	}

	@Test
	public void cameraPhotoIsShownSavedAndSentToEveryUser() throws Exception {
		final PeerServer bob = peer(PEER);
		activity.addUser(PEER, "Bob", Color.BLUE, 0, 42, true);
		// This delivers the camera's answer as if it returned; the "data" extra carries an 8×8
		// bitmap.
		shadowOf(activity).receiveResult(takePhoto(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		final Message self = activity.users.get(0);
		assertTrue(self.icon instanceof Drawable);
		assertTrue(photo().length() > 0);
		// The size we announce must equal the saved file's byte count, since peers receive this
		// number.
		assertEquals(photo().length(), self.size);
		// The upload to each listed user is asynchronous, so wait for the request.
		idleUntil(() -> !bob.requests.isEmpty());
		assertEquals("POST", bob.requests.get(0).get("method"));
		assertEquals(String.valueOf(self.size), bob.requests.get(0).get("size"));
	}

	@Test
	public void cancelledCameraChangesNothing() {
		shadowOf(activity).receiveResult(takePhoto(), Activity.RESULT_CANCELED, null);
		// A cancelled capture keeps the default icon resource and writes no file.
		assertEquals(R.drawable.noname, activity.users.get(0).icon);
		assertFalse(photo().exists());
	}

	@Test
	public void photoFromAListedPeerBecomesItsIcon() throws Exception {
		// the server reports every loopback caller as 127.0.0.1, so Bob is listed there
		activity.addUser("127.0.0.1", "Bob", Color.BLUE, 0, 42, true);
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		// This is a multipart part bounded by "--XyZ", matching the boundary in the Content-Type
		// header; "--XyZ--" ends the body.
		body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"selfyUser\"; filename=\"p.png\"\r\n"
				+ "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(png.toByteArray());
		body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		// This is a raw HTTP POST to the app's action path, with the multipart body after the
		// headers.
		fromPeer(PEER, "POST " + activity.getString(R.string.action) + " HTTP/1.1\r\nHost: app\r\n"
				+ "Content-Type: multipart/form-data; boundary=XyZ\r\n", body.toByteArray());
		final Message bob = activity.users.findByIp("127.0.0.1");
		// The stored size is the byte count of the PNG as received.
		assertEquals(png.size(), bob.size);
		assertTrue(bob.icon instanceof Drawable);
	}

	@Test
	public void answerWithAnotherSizeOfOurPhotoGetsItUploaded() throws Exception {
		// Our photo is 3 bytes, and our entry says so.
		Files.write(photo().toPath(), new byte[] { 1, 2, 3 });
		activity.users.get(0).size = 3;
		final PeerServer bob = peer(PEER);
		// The answer gives 3, the size we hold, so no upload must follow; 500 ms gives one time to
		// appear.
		activity.onActionResponse(bob(PEER, 3));
		idleFor(500L);
		assertTrue(bob.requests.isEmpty());
		// An answer with a different size (0) must get our 3-byte photo posted.
		activity.onActionResponse(bob(PEER, 0));
		idleUntil(() -> !bob.requests.isEmpty());
		assertEquals("3", bob.requests.get(0).get("size"));
	}
}
