/*
 * Toggles the registration password field between visible and masked text when the show-password
 * control changes.
 */
package com.telsazo.beautifulfan.page.user;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

class RegistPasswordToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final RegistActivity activity;
	
	RegistPasswordToggleListener(RegistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			activity.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Once the type has changed, the caret is placed after the last character, for example at
		// index 6 for a 6-character password.
		Editable text = activity.passwordEt.getText();
		Selection.setSelection(text, text.length());
	}

}
