/*
 * Sets the owning CircleFragment's tab button at this index to text size 17 when checked and back
 * to 16 when unchecked.
 */
package com.telsazo.beautifulfan.fragment;

import android.widget.CompoundButton;

class TextSizeCheckListener implements CompoundButton.OnCheckedChangeListener {

	public TextSizeCheckListener(CircleFragment activity, int index) {
		owner = activity;
		this.index=index;
	}

	private final CircleFragment owner;
    private final int index;
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			owner.typeButtons[index].setTextSize(17);
		}else{
			owner.typeButtons[index].setTextSize(16);
		}
		
	}

}
