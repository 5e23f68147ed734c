/*
 * Holds the text of a message together with an IP and a type string.
 */
package wifi.chat.app_models.message_actions;

public class ChatMessage {

	public String message, ip, type;

	public ChatMessage(String ip, String message, String type) {
		this.ip = ip;
		this.message = message;
		this.type = type;
	}
}
