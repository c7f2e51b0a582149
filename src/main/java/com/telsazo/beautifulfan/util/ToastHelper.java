/*
 * Shows short toasts with the app's custom layout. Each call inflates a fresh view and sets the
 * message on it. The helper lazily creates one Toast and reuses it for later messages.
 */
package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.telsazo.beautifulfan.widget.HandyTextView;
import com.telsazo.shiting.R;

public class ToastHelper {
	Toast toast;
	private Context context;

	public ToastHelper(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized on the helper, so two threads cannot create the Toast at the same time.
	 */
	public synchronized void showToast(String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.common_toast, null);
		View layout = view;

		HandyTextView toastTitle = (HandyTextView) layout.findViewById(R.id.toast_text);

		toastTitle.setText(msg);

		// Created on the first call and reused after that, swapping in the new view each time.
		if (toast == null) {
			toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_SHORT);
		}

		toast.setView(layout);
		toast.show();
	}

}
