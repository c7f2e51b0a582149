/*
 * Raises progress by 0.1 every 25 ms toward 100, feeding the round bar and progress/100 to the
 * sinking view, until progressStopped is set; a full run is about 1000 steps.
 */
package com.telsazo.beautifulfan.page.meir;

class SlowSkinProgressTask implements Runnable {
	
	final TestSkinActivity activity;
	SlowSkinProgressTask(TestSkinActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.progress < 100.0f && !activity.progressStopped) {
			activity.progress += 0.1;
			activity.roundProgressBar.setProgress(activity.progress);
			activity.sinkingView.setPercent(activity.progress / 100);
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
