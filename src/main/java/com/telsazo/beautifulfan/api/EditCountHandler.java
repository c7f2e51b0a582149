/*
 * Sends quantity edits after a delay: a what-1 message carrying an item id in obj and a count in
 * arg1 becomes an EditCartBuyReq.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.request.meir.EditCartBuyReq;

class EditCountHandler extends Handler {
	ShopCartPage page;

	EditCountHandler(ShopCartPage page) {
		super();
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			String id = (String) msg.obj;
			int num = msg.arg1;
			EditCartBuyReq req = new EditCartBuyReq();
			req.id = id;
			req.count = num;
			// Reply code 2 is the page's msgEditCount.
			page.loader.editCartBuy(page.mainHandler, 2, req);
			break;
		}
	}
}
