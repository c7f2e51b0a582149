package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.bean.ShareInfo;

/**
 * Hands a share payload parsed from the page to the activity's share dialog on its own thread.
 */
class ShareInfoTask implements Runnable {

	final WebViewCommonClient client;
	final ShareInfo shareInfo;
	ShareInfoTask(WebViewCommonClient client, ShareInfo shareInfo){
		this.client = client;
		this.shareInfo = shareInfo;
	}
	
	@Override
	public void run() {
		client.activity.showShareDialog(shareInfo);
	}

}
