/*
 * When its completion callback fires, it posts empty message 4112, the code BleStateHandler
 * answers by saving the test record.
 */
package com.telsazo.beautifulfan.page.meir;

class ConnectCallback implements join.join.widget.CompleteCallback {
	final TestSkinActivity activity;
	
	ConnectCallback(TestSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.bleHandler.sendEmptyMessage(4112);
	}
}
