/*
 * Sends the typed message on click. It first clears all of the app's notifications and ignores an
 * empty draft. While the local user's name is still the connecting placeholder, it long-clicks the
 * name view instead of sending. Otherwise it counts sends for a one-time color hint, clears the
 * draft and echoes the message into the chat view. It then sends the message either to every other
 * user or to the selected recipient. Index 0 of users is the local user and the rest are peers.
 */
package app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Message;
import helpers.net.NetworkUtil;

import wifi.chat.MainActivity;
import wifi.chat.R;
import wifi.chat.custom_views.CustomTextView;

public class SendMessageClickListener implements View.OnClickListener {
		public final MainActivity activity;

		public SendMessageClickListener(final MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View arg0) {
			((NotificationManager) activity.notifier.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

					final String str = activity.messageEdit.getText().toString();
					if (str.length() == 0)
						return;
					// With the placeholder name the send is skipped and the draft is kept; only
					// the long click on nameView runs.
					if (activity.users.get(0).name
							.equals(activity.getString(R.string.connecting)))
						activity.nameView.performLongClick();
					else {
						// A sentCount of -1 marks the hint as already shown and stops the
						// counting; counting from 0, the sixth send brings it to 6 and triggers
						// the check.
						if (activity.sentCount >= 0) ++activity.sentCount;
						// after a few sent messages, hint once at choosing a color
						if (activity.sentCount > 5) {
							SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
							// getInt returns 0 when the key is absent, so both "never saved" and a
							// stored 0 show the hint; any other saved color skips it and counting
							// goes on.
							if (settings.getInt("color", 0) == 0) {
								activity.sentCount = -1;
								final String msg = activity.getString(R.string.know_about_color);
								LayoutInflater inflater = activity.getLayoutInflater();
								View layout = inflater.inflate(R.layout.my_toast,(ViewGroup) activity.findViewById(R.id.toast_layout_root));

								TextView text = (TextView) layout.findViewById(R.id.toast_text);
								text.setText(msg);

								Toast toast = new Toast(activity.getApplicationContext());
								toast.setGravity(Gravity.CENTER, 0, -50);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.setView(layout);
								toast.show();
							}
						}

						// str already holds the text, so the field can be cleared before sending.
						activity.messageEdit.setText("");

						final Message sender = activity.users.get(0);
						final CustomTextView chatView = activity.chatView;
						final int senderColor = sender.color;
						// Position 0 sends to everyone: the echo shows the time, the sender's name
						// in red and the text in the sender's color, then each user from index 1
						// receives it with type_simply.
						if (activity.recipientSpinner.getSelectedItemPosition() == 0) {
							chatView.appendColored(NetworkUtil.getCurrentTime() + "  ", Color.BLACK);
							chatView.appendColored(sender.name + " ", Color.RED);
							chatView.appendColored(str + "\n", senderColor);
							for (int i = 1; i < activity.users.size(); i++)
								activity.sendMessage(activity.users.get(i), str, activity.getString(R.string.type_simply));
						} else {
							// Private path: the selected spinner item is cast to Message, only
							// that user receives the text with type_private, and the echo shows
							// the sender in red and the recipient in black.
							final Message recipient = (Message) activity.recipientSpinner
									.getSelectedItem();
							chatView.appendColored(NetworkUtil.getCurrentTime() + "  " + sender.name + " ", Color.RED);
							chatView.appendColored(recipient.name + " ", Color.BLACK);
							chatView.appendColored(str + "\n", senderColor);
							activity.sendMessage(recipient, str,
									activity.getString(R.string.type_private));
						}

					}
				}
			}
