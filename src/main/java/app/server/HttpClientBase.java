package app.server;

import android.content.Context;

import c.c.a.a.m;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class HttpClientBase {
    public c.c.a.a.d_2 client;
    public String url;
    public Context context;
    public m request;

    public HttpClientBase(Context context, String ip, String action, String port, File file) {
        this.client = new c.c.a.a.d_2();
        this.url = "http://" + ip + ":" + port + action;
        this.context = context;
        request = new m();
        try {
            if (file != null && file.exists()) {
                request.d.put("selfyUser", new m.a_2(file, null, null));
            } else {
                throw new FileNotFoundException();
            }
        } catch(FileNotFoundException e) {
        }
    }

    public abstract void onSuccess();

    public abstract void onFailure();
}
