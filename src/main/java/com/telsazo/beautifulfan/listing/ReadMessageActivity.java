/*
 * Activity base that marks a message as read. markAsRead sends a DoReadmsgReq with request code 1
 * to uiHandler. On that code, handleMessage lowers the app's unread count and flags messages as
 * updated, or shows the server's message on failure.
 */
package com.telsazo.beautifulfan.listing;

import android.os.Message;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.request.meir.DoReadmsgReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;

public abstract class ReadMessageActivity extends BaseActivity {
	public MsgListInfo.MsgListItemInfo currentMessage;
	public final int readRequestCode = 1;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			return;
		case 1:
			CommonResult result = (CommonResult) msg.obj;
			if (result.isSuccess()) {
				int unreadCount = this.app.getUnreadMsgCount();
				// The guard keeps the count from going below zero; at 0 nothing changes, not even
				// the updated flag.
				if (unreadCount > 0) {
					MyApplication app = this.app;
					unreadCount--;
					app.setUnreadMsgCount(unreadCount);
					this.app.setMessageUpdated(true);
				}
				return;
			}
			showToast(result.getMsg());
			return;
		}
	}

	public void markAsRead(String id) {
		DoReadmsgReq request = new DoReadmsgReq();
		request.id = id;
		this.appConfig.getMessage(this.uiHandler, 1, request);
	}
}
