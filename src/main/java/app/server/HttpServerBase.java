package app.server;

import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import fi.iki.elonen.NanoHTTPD;

import app.ActivityBoundAlert;
import app.IncomingMessageRunnable;
import app.NotifyAdapterPostTask;
import app.ShowMessageTask;
import app.model.Message;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import wifi.chat.MainActivity;
import wifi.chat.app_models.message_actions.ActionInfo;

/**
 * HTTP side of the chat. serve casts this to ActivityBoundAlert, so every concrete subclass must
 * be one.
 */
public abstract class HttpServerBase extends NanoHTTPD {
    public HttpServerBase(String port) {
        super(Integer.valueOf(port));
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String responseMessage = "";
        // POST carries a profile photo. Any other method carries a message or a handshake in the
        // query.
        if (session.getMethod() == NanoHTTPD.Method.POST) {
            HashMap<String, String> map = new HashMap<>();
            try {
                // parseBody stores an uploaded file and maps the part name to its path. A parse
                // error leaves the map without selfyUser.
                session.parseBody(map);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NanoHTTPD.ResponseException e) {
                e.printStackTrace();
            }
            String clientIp = session.getRemoteIpAddress();
            Message sender = ((ActivityBoundAlert) this).activity.users.findByIp(clientIp);
            String photoPath = map.get("selfyUser");
            // An unknown sender or a body without the photo part changes nothing.
            if (sender != null && photoPath != null) {
                sender.icon = Drawable.createFromPath(photoPath);
                File f = new File(photoPath);
                // The photo's byte length is later returned as len in handshake replies.
                sender.size = f.length();
                ((ActivityBoundAlert)this).activity.runOnUiThread(new NotifyAdapterPostTask(((ActivityBoundAlert) this).activity));
            }
        } else {
            Map<String, String> params = session.getParms();
            if (params.size() != 0) {
                for (String key : params.keySet()) {
                    // Undoes the `amp` escaping that AsyncHttpRequest applies.
                    String data = params.get(key);
                    if (data.contains("`amp`")) {
                        params.put(key, data.replaceAll("`amp`", "&"));
                    }
                }
                String message = params.get("message");
                // Without a message parameter the request is a handshake. The sender's data goes
                // to the UI and our own data is returned.
                if (message == null) {
                    // Blocks until userLock is free. This method never releases it.
                    try {
                        ((ActivityBoundAlert) this).activity.userLock.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    IncomingMessageRunnable runnable = new IncomingMessageRunnable(((ActivityBoundAlert) this).activity, params);
                    ((ActivityBoundAlert) this).activity.runOnUiThread(runnable);

                    //сразу же отсылаем свои данные
                    Message you = ((ActivityBoundAlert) this).activity.users.get(0);
                    Gson g = new GsonBuilder().create();
                    ActionInfo info = new ActionInfo(you);
                    String ip = params.get("ip");
                    Message user = ((ActivityBoundAlert) this).activity.users.findByIp(ip);
                    // len is filled in only when the requesting address is already in the user
                    // list.
                    if (user != null) {
                        info.len = String.valueOf(user.size);
                    }
                    StringWriter writer = new StringWriter();
                    try {
                        g.toJson(info, ActionInfo.class, g.newJsonWriter(writer));
                    } catch (IOException e) {
                        // A write failure is rethrown as the unchecked JsonIOException.
                        throw new JsonIOException(e);
                    }
                    responseMessage = writer.toString();
                } else {
                    String userip = params.get("ip");
                    Message from = ((ActivityBoundAlert) this).activity.users.findByIp(userip);
                    // A message from an address that is not in the user list is dropped and gets
                    // an empty reply.
                    if (from != null) {
                        responseMessage = message;
                        String type = params.get("type");
                        ShowMessageTask runnable = new ShowMessageTask(((ActivityBoundAlert) this).activity, type, from, message);
                        ((ActivityBoundAlert) this).activity.runOnUiThread(runnable);
                    }
                }
            } else {
                // A GET without parameters is answered with error, still with status OK.
                responseMessage = "error";
            }
        }
        // Every path returns 200 OK, so callers can tell outcomes apart only by the body.
        return newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html", responseMessage);
    }
}
