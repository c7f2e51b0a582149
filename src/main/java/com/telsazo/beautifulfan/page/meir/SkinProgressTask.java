/*
 * Raises progress by 0.1 every 12 ms, feeding the round bar and progress/100 to the sinking view,
 * until displayValue is reached or progressFinished is set; 0 to 50 is about 500 steps.
 */
package com.telsazo.beautifulfan.page.meir;

class SkinProgressTask implements Runnable {

	final TestSkinActivity activity;
	SkinProgressTask(TestSkinActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		while (activity.progress < activity.displayValue && !activity.progressFinished) {
			activity.progress += 0.1;
			activity.roundProgressBar.setProgress(activity.progress);
			activity.sinkingView.setPercent(activity.progress / 100);
			try {
				Thread.sleep(12);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
