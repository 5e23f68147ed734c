package app.server;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import app.log.Logger;

/**
 * Passes upload success or failure back to the HttpClientBase that started it.
 */
public class FileUploadHandler extends FileAsyncHttpResponseHandler {

    public final HttpClientBase request;

    public FileUploadHandler(HttpClientBase request, Context activity) {
        super(activity);
        this.request = request;
    }

    @Override
    public void onRetry(int statusCode) {
        // Logs each retry of the upload.
        Logger.log("попытка отправить файл");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
        request.onSuccess();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, File response) {
        request.onFailure();
    }
}
