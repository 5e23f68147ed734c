package app.server;

import android.util.Log;

import c.c.a.a.h;
import c.c.a.a.o;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;

public abstract class AsyncHttpRequest <T>{
    public c.c.a.a.d_2 client;
    public String url;

    public AsyncHttpRequest(String ip, String action, String port, T request) {
        client = new c.c.a.a.d_2();
        client.f = 5000;

        d.a.a.a.q0.c_2 params = client.a.G();
        long enqueueTimeout = client.f;
        c.b.b.b.a_2.P(params, "HTTP parameters");
        params.h("http.conn-manager.timeout", enqueueTimeout);

        int timeout = client.f;
        c.b.b.b.a_2.P(params, "HTTP parameters");
        params.b("http.connection.timeout", timeout);
        d.a.a.a.n0.g.a_2 httpClient = client.a;
        final o pool = new o(1, 1000);
        synchronized (httpClient) {
            httpClient.l = pool;
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://").append(ip).append(":").append(port).append(action);
        // public fields of the request object become query parameters
        String params2 = "?";
        for (Field field : request.getClass().getFields()) {
            try {
                String value = field.get(request).toString();
                if(value.contains("&")) value = value.replaceAll("&", "`amp`");
                params2 += field.getName() + "=" + value + "&";
            } catch (Exception e) {
            }

        }
        url = urlBuilder.append(params2.substring(0, params2.length() - 1)).toString();
    }

    public void execute() {
        c.c.a.a.f_2 handler = new c.c.a.a.f_2() {
            @Override
            public void q(int statusCode, d.a.a.a.e_2[] headers, byte[] errorResponse, Throwable e) {
                onFailure();
            }

            @Override
            public void r(int statusCode) {
            }

            @Override
            public void s() {
            }

            @Override
            public void t(int statusCode, d.a.a.a.e_2[] headers, byte[] response) {
                onSuccess(new String(response));
            }
        };
        String requestUrl = url;
        if (requestUrl != null && client.i) {
            try {
                URL decoded = new URL(URLDecoder.decode(requestUrl, "UTF-8"));
                requestUrl = new URI(decoded.getProtocol(), decoded.getUserInfo(), decoded.getHost(), decoded.getPort(),
                        decoded.getPath(), decoded.getQuery(), decoded.getRef()).toASCIIString();
            } catch (Exception e) {
                Log.e("AsyncHttpClient", "getUrlWithQueryString encoding URL", e);
            }
        }
        client.b(client.a, client.b, new h(requestUrl), null, handler, null);
    }

    public abstract void onSuccess(String response);
    public abstract void onFailure();
}
