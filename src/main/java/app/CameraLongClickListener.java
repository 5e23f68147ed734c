/*
 * Long click opens the device camera: after a 20 ms vibration it starts an ACTION_IMAGE_CAPTURE
 * intent for a result with request code 1, and the platform returns that result to MainActivity's
 * onActivityResult with that code.
 */
package app;

import android.content.Intent;
import android.view.View;

import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;

public class CameraLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public CameraLongClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View arg0) {
        NetworkUtil.vibrate(activity.getApplicationContext(), 20L);
        // create camera intent
        final Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // calls Camera
        activity.startActivityForResult(intent, 1);
        // Returning true consumes the long click, so no normal click follows.
        return true;
    }
}
