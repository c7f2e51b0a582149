/*
 * Stores the chosen sex on InfoChangeActivity as "m" or "f", based on which of the two radio
 * button ids was checked; any other checked id leaves the previous value.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.RadioGroup;

import com.telsazo.shiting.R;

// 性别选择监听器
class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final InfoChangeActivity activity;
	
	SexCheckedListener(InfoChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.info_change_sex_maleRb:
			activity.sex = "m";
			break;
			
		case R.id.info_change_sex_remaleRb:
			activity.sex = "f";
			break;
		}
	}

}
