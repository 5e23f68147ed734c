package wifi.chat.custom_views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.CustomTextViewCallback;
import app.ScrollToBottomTask;

import java.util.Timer;

import wifi.chat.MainActivity;

public class CustomTextView extends TextView {

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Appends text in one color, then schedules a scroll to the bottom; returns this for chaining.
	 */
	public CustomTextView appendColored(String text, int color) {

		SpannableString str = new SpannableString(text);
		int start = 0;
		str.setSpan(new ForegroundColorSpan(color), start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		super.append(str);

		if (appendListener != null) {
			// The listener must be a CustomTextViewCallback, or this cast throws.
			MainActivity activity = ((CustomTextViewCallback) appendListener).activity;
			// scroll to the end shortly after appending unless a finger is down
			if (!activity.isTouching) {
				// The 100 ms delay gives the new text time to lay out before scrolling; every
				// append shares the view's one Timer thread.
				scrollTimer.schedule(new ScrollToBottomTask(activity), 100L);
			}
		}

		return this;
	}

	public OnAppendListener appendListener = null;

	public final Timer scrollTimer = new Timer(true);

	public void setOnAppendListener(OnAppendListener appendListener) {
		this.appendListener = appendListener;
	}

	public interface OnAppendListener {
	}

}
