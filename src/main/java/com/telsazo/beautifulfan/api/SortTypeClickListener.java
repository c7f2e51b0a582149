/*
 * Handles a tap on one sort tab: it selects that tab, clears the others, and posts a sort message.
 */
package com.telsazo.beautifulfan.api;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

class SortTypeClickListener implements View.OnClickListener {
	final BeauticianProjPage page;
	final int index;
	SortTypeClickListener(BeauticianProjPage page, int index) {
		this.page = page;
		this.index = index;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Other tabs are deselected, and leaving the price tab resets its arrow to 0 degrees.
		for (int i = 0; i < page.sortTexts.length; i++) {
			if (index == i) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = i;

				// On the price tab, the first tap sends direction 0 at once, since the rotation is
				// 0. The second tap turns the arrow to 180 and sends direction 1 after 250 ms, and
				// the third, at 360, sends 0 again after 250 ms.
				if (i==3) {
					if (page.sortTexts[i].isSelected()) {
						page.arrowRotation  = page.arrowRotation + 180;
						page.rotateView(page.sortArrowImg, page.arrowRotation);
					}else {
						page.sortTexts[i].setSelected(true);
					}

					page.sortArrowImg.setSelected(true);
					// Drops any pending sort message, so rapid taps apply only the last direction.
					page.sortHandler.removeMessages(1);
					if (page.arrowRotation%360 == 0) {
						msg.arg2 = 0;
					}else {
						msg.arg2 = 1;
					}
					page.sortHandler.sendMessageDelayed(msg, page.arrowRotation==0 ? 0 : 250);
				}else {
					// Any other tab sends a message only when it is not already selected, so
					// repeat taps do nothing.
					if (!page.sortTexts[i].isSelected()) {
						page.sortHandler.removeMessages(1);
						page.sortTexts[i].setSelected(true);
						msg.arg2 = 0;
						page.sortHandler.sendMessage(msg);	
					}
				}
			}else {
				page.sortTexts[i].setSelected(false);
				if (i == 3) {
					page.arrowRotation = 0;
					page.sortArrowImg.setSelected(false);
					page.resetRotation(page.sortArrowImg);
				}
			}
		}
	}
}
