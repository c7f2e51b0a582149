package com.telsazo.beautifulfan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telsazo.beautifulfan.util.StringUtils;

public class JpushMessageReceiver extends BroadcastReceiver {
	
	final MainActivity activity;

	public JpushMessageReceiver(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored. A null message is appended as the text "null", and extras are
		// added only when StringUtils reports them non-empty.
		if ("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!StringUtils.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
		}
	}
}
