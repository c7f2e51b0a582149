/*
 * Switches MainActivity's pages as the bottom radio group changes, mapping the five tab ids to
 * page indexes 0 through 4 in tabSwitcher. Every change first stops and hides the indicator image;
 * only the circle tab shows it again, playing a scale animation shared through
 * activity.circleAnimation.
 */
package com.telsazo.beautifulfan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.telsazo.shiting.R;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;
	private final ImageView indicator;

	MainTabCheckListener(MainActivity mainActivity, ImageView imageView) {
		this.activity=mainActivity;
		this.indicator=imageView;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		indicator.clearAnimation();
		indicator.setVisibility(View.GONE);
		switch (checkedId) {
		//HOME
		case R.id.query_type_home:
			activity.tabSwitcher.switchPage(0, null, false);
			break;
		//MEI R
		case R.id.query_type_meir:
			activity.tabSwitcher.switchPage(1, null, false);
			break;
		//CIRCLE
		case R.id.query_type_circle:
			activity.tabSwitcher.switchPage(2, null, false);
			// Built on the first circle selection and cached on the activity, so later selections
			// replay the same instance, which grows from zero to full size about the image's
			// center in 200 ms.
			if (activity.circleAnimation==null) {
				activity.circleAnimation = new ScaleAnimation(0f, 1f, 0, 1f, 
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				activity.circleAnimation.setFillAfter(true); // 动画结束后保持最终状态
				activity.circleAnimation.setDuration(200);
			}
			indicator.startAnimation(activity.circleAnimation);
			indicator.setVisibility(View.VISIBLE);
			break;
		//SHOPCARD
		case R.id.query_type_shopcard:
			activity.tabSwitcher.switchPage(3, null, false);
			break;
		//ME
		case R.id.query_type_me:
			activity.tabSwitcher.switchPage(4, null, false);
			break;
		}
	}

}
