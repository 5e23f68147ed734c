package helpers.text;

import wifi.chat.custom_views.CustomTextView;

public class TextAppender {

	/**
	 * Appends part and separator to the builder, writes the whole builder to the chat in one
	 * colour, and returns a new empty builder for the next part.
	 */
	public static StringBuilder appendPart(final StringBuilder builder, final String part,
			final String separator, final CustomTextView chat, final int color) {
		// Example: builder "12:00 ", part "Ann", separator " " writes "12:00 Ann " in one colour.
		chat.appendColored(builder.append(part).append(separator).toString(), color);
		// The caller must go on with this builder; the one passed in still holds text already
		// written.
		return new StringBuilder();
	}

	public static void appendLast(final StringBuilder builder, final String part,
			final String separator, final CustomTextView chat, final int color) {
		// The same as appendPart, with the fresh builder dropped because nothing follows.
		appendPart(builder, part, separator, chat, color);
	}
}
