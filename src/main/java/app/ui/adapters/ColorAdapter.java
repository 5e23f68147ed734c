/*
 * Spinner adapter backed by the static colors array, so each position maps straight to one color.
 * Drop-down rows inflate color_item and set only the text color. The closed spinner inflates
 * color_selected and shows the stored text in the chosen color. Both methods inflate a new view on
 * every call.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import wifi.chat.R;

public class ColorAdapter extends ArrayAdapter<Integer> {

	/**
	 * This array is shared by every instance and is passed directly as the adapter's data.
	 */
	public static Integer[] colors = { Color.BLACK, -8847095, Color.MAGENTA, -4746728,
			-16672430, -12309632, -16735558, -27428905,
			Color.BLUE };

	public String text;

	public ColorAdapter(Context context, String text) {
		super(context, R.layout.color_item, colors);
		this.text = text;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(getContext()).inflate(R.layout.color_item, null);

		TextView color = (TextView) convertView;

		color.setTextColor(colors[position]);

		return convertView;
	}

	public boolean enabled = true;

	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(getContext()).inflate(R.layout.color_selected, null);
		TextView color = (TextView) convertView;

		color.setTextColor(colors[position]);
		color.setText(text);

		return convertView;
	}

}
