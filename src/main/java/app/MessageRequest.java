package app;

import app.server.AsyncHttpRequest;
import wifi.chat.app_models.message_actions.ChatMessage;

/**
 * Sends one chat message to a peer's server; the answer is not used.
 */
public class MessageRequest extends AsyncHttpRequest<ChatMessage> {

    public MessageRequest(String ip, String action, String port, ChatMessage request) {
        super(ip, action, port, request);
    }

    /**
     * Both results are ignored, so a peer that can't be reached is not reported and nothing is
     * retried.
     */
    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure() {

    }
}
