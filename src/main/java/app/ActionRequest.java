package app;

import app.server.AsyncHttpRequest;
import wifi.chat.MainActivity;
import wifi.chat.app_models.message_actions.ActionInfo;

/**
 * Sends an ActionInfo as GET query parameters and hands the reply text to the activity.
 */
public class ActionRequest extends AsyncHttpRequest<ActionInfo> {
    public final MainActivity activity;

    public ActionRequest(MainActivity activity, String ip, String action, String port, ActionInfo request) {
        super(ip, action, port, request);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The raw response body is passed on unparsed.
        activity.onActionResponse(response);
    }

    @Override
    public void onFailure() {

    }
}
