/*
 * Passes the chosen skin-part radio button to TestSkinActivity: it shows the part's label and sets
 * currentPart to 1 for eye, 2 for face or 3 for hand.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RadioGroup;

import com.telsazo.shiting.R;

class SkinTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TestSkinActivity activity;
	
	SkinTypeCheckListener(TestSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch (checkId) {
		case R.id.query_type_eye:
			activity.showSelectedPart("眼周");
			activity.currentPart = 1;
			break;
		case R.id.query_type_face:
			activity.showSelectedPart("脸颊");
			activity.currentPart = 2;
			break;
		case R.id.query_type_hand:
			activity.showSelectedPart("手部");
			activity.currentPart = 3;
			break;
		// Any other id leaves both the label and currentPart unchanged.
		default:
			break;
		}
	}
}
