package app;

import android.content.Context;

import app.server.HttpClientBase;

import java.io.File;

/**
 * Posts this phone's photo to a peer's server; the answer is not used.
 */
public class PhotoUploadRequest extends HttpClientBase {

    public PhotoUploadRequest(Context context, String ip, String action, String port, File file) {
        super(context, ip, action, port, file);
    }

    /**
     * Failure is ignored; addUser uploads again whenever a later answer reports a size other than
     * ours.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
