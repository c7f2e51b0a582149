/*
 * Off the UI thread, decrements countdown once a second and posts message 0 to uiHandler, until it
 * reaches zero or counting becomes false.
 */
package com.telsazo.beautifulfan.page.user;

class CodeCountdownTask implements Runnable {

	final PhoneVerifyActivity activity;
	
	CodeCountdownTask(PhoneVerifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		while (activity.countdown > 0 && activity.counting) {
			try {
				activity.countdown--;
				activity.uiHandler.sendEmptyMessage(0);
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
