/*
 * Spinner that limits the height of its dropdown after the dropdown opens. It does this through
 * Spinner's private mPopup field, read by reflection.
 */
package wifi.chat.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import java.lang.reflect.Field;

public class CustomSpinner extends Spinner {

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean performClick() {
		// The popup is opened first and resized afterwards.
		boolean res = super.performClick();

		int height = 400;
		// limit the dropdown popup height via the private mPopup field
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);
			ListPopupWindow popupWindow = (ListPopupWindow) popup.get(this);
			popupWindow.setHeight(height);
			popupWindow.getListView().setVerticalScrollBarEnabled(false);
		} catch (Exception e) {
		}

		return res;
	}

	/**
	 * The override is public, which lets other classes such as ChatListAdapter call this method
	 * directly.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
