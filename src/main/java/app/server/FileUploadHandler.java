package app.server;

import android.content.Context;

import c.c.a.a.g;

import java.io.File;

import app.log.Logger;

public class FileUploadHandler extends g {

    public final HttpClientBase request;

    public FileUploadHandler(HttpClientBase request, Context activity) {
        super(activity);
        this.request = request;
    }

    @Override
    public void r(int statusCode) {
        Logger.log("попытка отправить файл");
    }

    @Override
    public void z(int statusCode, d.a.a.a.e_2[] headers, File response) {
        request.onSuccess();
    }

    @Override
    public void y(int statusCode, d.a.a.a.e_2[] headers, Throwable t, File response) {
        request.onFailure();
    }
}
