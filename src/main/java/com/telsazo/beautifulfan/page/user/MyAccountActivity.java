/*
 * Shows the account balance, frozen balance and red-packet amount of the user. initComponents uses
 * the user info cached on the app, or loads app state with UserInfoCallback when none is cached.
 * showAccount fills the texts and reveals the frozen and cash rows when those amounts are
 * positive.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

public class MyAccountActivity extends BaseActivity {

	TextView balanceText, frozenBalanceText, redpackText;
	UserInfo userInfo;
	private LinearLayout accountLayout;
	private LinearLayout cashLayout;

	@Override
	public void refresh() {
		setTitleText("我的账户");

		accountLayout = (LinearLayout) findViewById(R.id.ll_account_wrap);
		cashLayout = (LinearLayout) findViewById(R.id.ll_cash_wrap);

		balanceText = (TextView) findViewById(R.id.my_account_balance_numTv);
		frozenBalanceText = (TextView) findViewById(R.id.my_account_frozen_balance_numTv);
		redpackText = (TextView) findViewById(R.id.tv_my_account_redpack);

	}

	public void initComponents() {

		// The cached info may be null, which starts a load instead of showing the account.
		userInfo = app.getUserInfo();

		if (userInfo == null)
			appState.load(appConfig, new UserInfoCallback(this));
		else
			showAccount();
	}

	@Override
	public int getCount() {

		return R.layout.activity_my_account;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initComponents();

	}

	/**
	 * Requires userInfo and the views bound in refresh.
	 */
	public void showAccount() {
		// A row is only ever made visible here; for example, a parsed value of 0 leaves it as the
		// layout defines it.
		if (NumberUtils.parseRoundedDouble(userInfo.freezing_amount) > 0) {
			accountLayout.setVisibility(View.VISIBLE);
		}

		if (NumberUtils.parseRoundedDouble(userInfo.cash) > 0) {
			cashLayout.setVisibility(View.VISIBLE);
		}

		// The balance is the parsed double turned into text; for example, 12.5 shows as "12.5".
		// The other two amounts go through formatAmount.
		balanceText.setText(NumberUtils.parseRoundedDouble(userInfo.amount)
				+ "");
		frozenBalanceText.setText(StringUtils
				.formatAmount(userInfo.freezing_amount));
		redpackText.setText(StringUtils.formatAmount(userInfo.cash));

	}
}
