/*
 * Opens BeauticianDetailActivity for the tapped technician, passing its uid as "id" and its name
 * as "name" in the intent extras.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.StoreTechResp.Tech;

class TechClickListener implements View.OnClickListener {
	final TechAdapter parent;
	final Tech tech;
	
	TechClickListener(TechAdapter parent, Tech tech) {
		this.parent = parent;
		this.tech = tech;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(parent.activity, BeauticianDetailActivity.class);
		i.putExtra("id", tech.uid);
		i.putExtra("name", tech.name);
		parent.activity.startActivity(i);
	}
}
