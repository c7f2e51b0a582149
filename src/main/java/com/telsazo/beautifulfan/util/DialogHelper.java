/*
 * Builds and shows app-styled modal dialogs from layout resources: a confirm dialog with two
 * buttons and a done dialog with one. Each show call creates a fresh Dialog and stores it in a
 * package-visible field. The click listener classes read that field at click time, dismiss the
 * dialog and then call back. Because each show call overwrites the field, a button always
 * dismisses the most recently shown dialog of its kind.
 */
package com.telsazo.beautifulfan.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telsazo.beautifulfan.callback.ConfirmCallback;
import com.telsazo.beautifulfan.callback.DoneCallback;
import com.telsazo.shiting.R;

public class DialogHelper {
	/**
	 * Read by ConfirmClickListener and CancelClickListener when clicked; each showConfirmDialog
	 * call replaces it.
	 */
	Dialog confirmDialog;
	Dialog doneDialog;

	public DialogHelper(Context context) {
		this.context = context;
	}

	private Context context;

	private TextView confirmButton;
	private TextView cancelButton;

	public void showConfirmDialog(String head, String confirmMsg,
			ConfirmCallback callback) {
		confirmDialog = new Dialog(context, R.style.MyDialog);
		confirmDialog.setContentView(R.layout.if_do_dialog);

		TextView tvConfirmMsgHead = (TextView) confirmDialog
				.findViewById(R.id.textView_do_title);
		TextView tvConfirmMsg = (TextView) confirmDialog
				.findViewById(R.id.textView_do_info);

		// A null or empty head keeps the title text from the layout.
		if (StringUtils.isNotEmpty(head)) {
			tvConfirmMsgHead.setText(head);
		}

		tvConfirmMsg.setText(confirmMsg);

		confirmButton = (TextView) confirmDialog
				.findViewById(R.id.input_ifdo_confirm);
		cancelButton = (TextView) confirmDialog
				.findViewById(R.id.input_ifdo_cancel);

		// Both listeners get this helper rather than the dialog, so dismissal goes through the
		// confirmDialog field.
		confirmButton.setOnClickListener(new ConfirmClickListener(this,
				callback));
		cancelButton
				.setOnClickListener(new CancelClickListener(this, callback));
		confirmDialog.show();
	}

	public void showDoneDialog(String head, String confirmMsg, String btnText,
			DoneCallback callback) {

		doneDialog = new Dialog(context, R.style.MyDialog);
		doneDialog.setContentView(R.layout.done_control_dialog);

		TextView tvConfirmMsgHead = (TextView) doneDialog
				.findViewById(R.id.textView_do_title);
		TextView tvConfirmMsg = (TextView) doneDialog
				.findViewById(R.id.textView_do_info);

		TextView doneButton = (TextView) doneDialog
				.findViewById(R.id.input_ifdo_confirm);

		if (StringUtils.isNotEmpty(head)) {
			tvConfirmMsgHead.setText(head);
		}
		tvConfirmMsg.setText(confirmMsg);

		// An empty btnText keeps the button label from the layout.
		if (StringUtils.isNotEmpty(btnText)) {
			doneButton.setText(btnText);
		}


		doneButton
				.setOnClickListener(new DoneClickListener(this, callback));
		doneDialog.show();
	}

}
