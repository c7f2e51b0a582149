/*
 * Shows the sign-in screen with a translucent status bar. refresh looks up the return icon, the
 * total-count and rule texts, and the date grid, which it fills from a SignInGridAdapter built on
 * this activity. getCount supplies the layout resource.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.shiting.R;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity {
	ImageView returnView;
	TextView totalNumText, ruleText;
	GridView dateGrid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableTranslucentStatus();
	}

	@Override
	public void refresh() {
		returnView = (ImageView) findViewById(R.id.signin_return_view);
		totalNumText = (TextView) findViewById(R.id.signin_total_num);
		dateGrid = (GridView) findViewById(R.id.signin_date_gridview);
		ruleText = (TextView) findViewById(R.id.signin_rule_tv);
		dateGrid.setAdapter(new SignInGridAdapter(SignInActivity.this));
	}
	
	@Override
	public int getCount() {
		return R.layout.activity_sign_in;
	}

}
