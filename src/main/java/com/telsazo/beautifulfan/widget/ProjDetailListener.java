package com.telsazo.beautifulfan.widget;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;

/**
 * Told the chosen item and quantity when the select popup's add button is pressed.
 */
public interface ProjDetailListener {
	void onAddToCart(MeirProjDetailInfo.MeirProjDetailData project, int num);

	void onProjectSelected(MeirProjDetailInfo.MeirProjDetailData project);
}
