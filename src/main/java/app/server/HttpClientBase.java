package app.server;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads one file as a multipart POST. The part name selfyUser is the key HttpServerBase reads.
 */
public abstract class HttpClientBase {
    public AsyncHttpClient client;
    public String url;
    public Context context;
    public RequestParams request;

    public HttpClientBase(Context context, String ip, String action, String port, File file) {
        this.client = new AsyncHttpClient();
        this.url = "http://" + ip + ":" + port + action;
        this.context = context;
        request = new RequestParams();
        try {
            // A null or missing file leaves the params empty. The POST is then still sent, without
            // a file part.
            if (file != null && file.exists()) {
                request.put("selfyUser", file);
            } else {
                throw new FileNotFoundException();
            }
        } catch(FileNotFoundException e) {
        }
    }

    public void execute() {
        client.post(context, url, request, new FileUploadHandler(this, context));
    }

    public abstract void onSuccess();

    public abstract void onFailure();
}
