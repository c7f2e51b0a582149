/*
 * Moves an EditText's cursor to a character index in its current text.
 */
package com.telsazo.beautifulfan.util;

import android.widget.EditText;

public class EditTextUtil {
	public static void setCursorPosition(EditText editText, int position) {
		editText.setSelection(position);
	}
}
