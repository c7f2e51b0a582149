/*
 * Counts down off the UI thread for BindPhoneActivity: once a second it decrements
 * countdownSeconds and posts message 0 to uiHandler, until zero or until canGetCode is cleared.
 */
package com.telsazo.beautifulfan.page.user;

class BindPhoneCountdownTask implements Runnable {

	final BindPhoneActivity activity;
	
	BindPhoneCountdownTask(BindPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		while (activity.countdownSeconds > 0 && activity.canGetCode) {
			try {
				activity.countdownSeconds--;
				activity.uiHandler.sendEmptyMessage(0);
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
