/*
 * Copies a Message's color, IP, name and key into strings, with len always set to "0". toString
 * joins "name : value" for each public field, found by reflection, with no separator between them.
 * Java does not guarantee the order of the fields.
 */
package wifi.chat.app_models.message_actions;

import app.model.Message;

import java.lang.reflect.Field;

public class ActionInfo {

	public String color, ip, name, timeIn, len;

	public ActionInfo(Message message) {
		this.color = String.valueOf(message.color);
		this.ip = message.ip;
		this.name = message.name;
		this.timeIn = String.valueOf(message.key);
		this.len = "0";
	}

	public String toString() {
		String result = "";

		Field[] fields = this.getClass().getFields();

		for (Field f : fields) {
			try {
				result += f.getName() + " : " + (String) f.get(this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
}
