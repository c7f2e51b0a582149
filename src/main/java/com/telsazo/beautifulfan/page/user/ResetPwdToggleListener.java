/*
 * Toggles the new-password and confirm-password fields of the reset screen together, so both
 * switch between masked and shown in the same step.
 */
package com.telsazo.beautifulfan.page.user;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

// 显示密码明文
class ResetPwdToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final ResetPwdActivity activity;
	
	ResetPwdToggleListener(ResetPwdActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.ensurePwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			activity.pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.ensurePwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Each field's caret goes to the end of its own text, for example index 8 for an
		// 8-character confirmation, whatever the other field's length.
		Editable text = activity.pwdEt.getText();
		Selection.setSelection(text, text.length());
		
		Editable text2 = activity.ensurePwdEt.getText();
		Selection.setSelection(text2, text2.length());
	}
}
