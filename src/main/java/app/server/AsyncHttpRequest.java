package app.server;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;

/**
 * A GET request whose query comes from the request object's public fields. Subclasses receive the
 * reply.
 */
public abstract class AsyncHttpRequest <T>{
    public AsyncHttpClient client;
    public String url;

    public AsyncHttpRequest(String ip, String action, String port, T request) {
        client = new AsyncHttpClient();
        client.setConnectTimeout(5000);
        // One retry with a 1000 ms timeout, after a 5000 ms connect timeout.
        client.setMaxRetriesAndTimeout(1, 1000);

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://").append(ip).append(":").append(port).append(action);
        // public fields of the request object become query parameters
        String query = "?";
        for (Field field : request.getClass().getFields()) {
            try {
                // A null field value throws here, so that field is left out of the query.
                String value = field.get(request).toString();
                // A raw & would split the parameter, so it travels as `amp`. HttpServerBase turns
                // it back.
                if(value.contains("&")) value = value.replaceAll("&", "`amp`");
                query += field.getName() + "=" + value + "&";
            } catch (Exception e) {
            }

        }
        // Drops the trailing &, or the lone ? when there are no fields. E.g. fields a=1 and b=2
        // give ?a=1&b=2.
        url = urlBuilder.append(query.substring(0, query.length() - 1)).toString();
    }

    public void execute() {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                AsyncHttpRequest.this.onFailure();
            }

            @Override
            public void onRetry(int statusCode) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The bytes are decoded with the platform default charset.
                AsyncHttpRequest.this.onSuccess(new String(response));
            }
        };
        String requestUrl = url;
        if (requestUrl != null && client.isUrlEncodingEnabled()) {
            try {
                // Decoding and then rebuilding through URI percent-encodes spaces and non-ASCII
                // characters once. On failure the unencoded url is sent.
                URL decoded = new URL(URLDecoder.decode(requestUrl, "UTF-8"));
                requestUrl = new URI(decoded.getProtocol(), decoded.getUserInfo(), decoded.getHost(), decoded.getPort(),
                        decoded.getPath(), decoded.getQuery(), decoded.getRef()).toASCIIString();
            } catch (Exception e) {
                Log.e("AsyncHttpClient", "getUrlWithQueryString encoding URL", e);
            }
        }
        client.get(null, requestUrl, (HttpEntity) null, null, handler);
    }

    public abstract void onSuccess(String response);
    public abstract void onFailure();
}
