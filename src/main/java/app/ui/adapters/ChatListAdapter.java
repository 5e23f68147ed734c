/*
 * Adapter for the recipient list, where row 0 is a summary row and every other row shows a user's
 * name, status and icon. getView and getDropDownView build row 0 themselves and hand the other
 * rows to buildItemView. Unless readOnly is set, buildItemView adds tap and long-tap handlers to
 * the row. These handlers cast the adapter to UserListAdapter and then work on its activity's
 * users list, message field and recipient spinner. The handlers look users up by adapter position,
 * so the activity's users list has to stay in the same order as the adapter's items.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.UserListAdapter;
import app.model.Message;

import helpers.net.NetworkUtil;
import helpers.text.TextAppender;

import java.util.List;
import java.util.regex.Pattern;

import wifi.chat.MainActivity;
import wifi.chat.R;
import wifi.chat.custom_views.CustomTextView;

public abstract class ChatListAdapter extends ArrayAdapter<Message> {

	public ChatListAdapter(Context context, int resourceId, List<Message> messages) {
		super(context, resourceId, messages);
	}
	
	/**
	 * When true, rows get no click handlers. It must be set before rows are built, because it is
	 * checked only while a row is inflated.
	 */
	public boolean readOnly = false;

	/**
	 * Inflates a new row on every call and never reuses one, and reads its data from
	 * getItem(position).
	 */
	public View buildItemView(final int position) {
		final Message user = getItem(position);
		View v = LayoutInflater.from(getContext()).inflate(R.layout.item_list, null);
		final TextView name = (TextView) v.findViewById(R.id.name);
		name.setText(user.name);
		name.setTextColor(user.color);
		
		if(!readOnly) {
			// tap: address the message to this user by prefixing the input with the name
			((LinearLayout) name.getParent()).setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// The cast throws ClassCastException unless the concrete subclass is a
					// UserListAdapter.
					UserListAdapter adapter = (UserListAdapter) ChatListAdapter.this;
					String selectedName = adapter.activity.users.get(position).name;
					// The name still shows the "connecting" placeholder, so the user is told to
					// wait and the text stays unchanged.
					if (selectedName.equals(adapter.activity.getString(R.string.connecting))) {
						adapter.activity.showToast(adapter.activity.getString(R.string.wait_for_name));
					} else {
						String text = adapter.activity.messageEdit.getText().toString();
						if (!text.startsWith(selectedName)) {
							// Index 0 is skipped because the long-tap handler treats users.get(0)
							// as the local user. If the text starts with "Bob hi" and the user
							// taps Alice, splitting at the quoted "Bob" with limit 2 gives ["", "
							// hi"], which trims to "hi", and the text becomes "Alice hi".
							for (int i = 1; i < adapter.activity.users.size(); i++) {
								Message other = adapter.activity.users.get(i);
								if (text.startsWith(other.name)) {
									text = text.split(Pattern.quote(other.name), 2)[1].trim();
								}
							}
							adapter.activity.messageEdit.setText(selectedName + " " + text);
							adapter.activity.messageEdit.requestFocus();
							// Moves the cursor to the end of the new text.
							int length = adapter.activity.messageEdit.getText().length();
							adapter.activity.messageEdit.setSelection(length, length);
						}
						// Runs after any tap on a named user, including one where the text already
						// began with that name.
						adapter.activity.recipientSpinner.onDetachedFromWindow();
					}
				}
	
			});
	
			// long tap: send the typed text privately to this user
			((LinearLayout) name.getParent()).setOnLongClickListener(new View.OnLongClickListener() {
	
				@Override
				public boolean onLongClick(View v) {
					UserListAdapter adapter = (UserListAdapter) ChatListAdapter.this;
					// Every long tap vibrates for 50 ms before any check runs.
					NetworkUtil.vibrate(adapter.activity.getApplicationContext(), 50L);
					if (adapter.activity.users.get(position).name.equals(adapter.activity.getString(R.string.connecting))) {
						adapter.activity.showToast(adapter.activity.getString(R.string.wait_for_name));
					} else {
						String text = adapter.activity.messageEdit.getText().toString();
						Message self = adapter.activity.users.get(0);
						Message target = adapter.activity.users.get(position);
						// When the local user has no name yet, nothing is sent and the name editor
						// is opened instead.
						if (self.name.equals(adapter.activity.getString(R.string.connecting))) {
							adapter.activity.showToast(adapter.activity.getString(R.string.need_name));
							adapter.activity.nameView.performLongClick();
						} else {
							// Removes the target's name if it leads the text, so "Bob hi" sent to
							// Bob goes out as "hi".
							if (text.startsWith(target.name)) {
								text = text.split(Pattern.quote(target.name), 2)[1].trim();
							}
							// If the text is empty, the field is not cleared and nothing is sent.
							if (!text.isEmpty()) {
								adapter.activity.messageEdit.setText("");
								CustomTextView chat = adapter.activity.chatView;
								// Writes a local copy to the chat view: the current time and two
								// spaces, the own name in red, the target name in black, then the
								// text in the own color, ending with a newline.
								TextAppender.appendLast(TextAppender.appendPart(TextAppender.appendPart(new StringBuilder().append(NetworkUtil.getCurrentTime())
										.append("  "), self.name, " ", chat, Color.RED), target.name, " ", chat, Color.BLACK), text, "\n",
										chat, self.color);
								adapter.activity.sendMessage(target, text, adapter.activity.getString(R.string.type_private));
								adapter.activity.recipientSpinner.onDetachedFromWindow();
							}
						}
					}
					// Returning true consumes the long click, so the tap handler does not also
					// run.
					return true;
				}
			});
		}

		TextView status = (TextView) v.findViewById(R.id.status);
		String text = user.status;
		status.setText(text);

		// Only the exact disconnect string turns red. Any other status uses a fixed color, which
		// also appears in ColorAdapter.colors.
		if (text.equals(getContext().getString(R.string.status_disconnect))) {
			status.setTextColor(Color.RED);
		} else {
			status.setTextColor(-16672430);
		}

		// icon must be either an Integer resource id or a Drawable, because any other type throws
		// ClassCastException here.
		if (user.icon instanceof Integer) {
			((ImageView) v.findViewById(R.id.photo)).setImageResource((Integer) user.icon);
		} else {
			((ImageView) v.findViewById(R.id.photo)).setImageDrawable((Drawable) user.icon);
		}

		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The count leaves out row 0 itself, so 4 items show "(3)".
		if (position == 0) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.zero_view, null);
			((TextView) convertView).setText(getContext().getString(R.string.to_all) + " (" + (getCount() - 1) + ")");
		} else {
			convertView = buildItemView(position);
		}

		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.zero_view, null);
			// Only row 0 exists, so no other user is listed. The text reports that Wi-Fi is off
			// when it is off and no hotspot is running, and otherwise shows the no_anymore text.
			if (getCount() == 1) {
				if (MainActivity.wifiOff && !MainActivity.hotspotOn) {
					((TextView) convertView).setText(R.string.no_wifi);
				} else {
					((TextView) convertView).setText(R.string.no_anymore);
				}
			} else {
				((TextView) convertView).setText(getContext().getString(R.string.to_all) + " (" + (getCount() - 1) + ")");
			}
		} else {
			convertView = buildItemView(position);
		}

		return convertView;
	}

}
