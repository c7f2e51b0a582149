/*
 * Shows a wallet menu of two groups of entries, each built by WalletAdapter from parallel title,
 * icon and type arrays and joined in one MergeAdapter with a large divider line between them.
 * onCreate requests the account list through appConfig. The reply arrives in handleMessage under
 * requestType: on success its data is stored and the list is redrawn, otherwise the reply's
 * message is shown as a toast. refreshViews uses the adapter that refresh creates, so refresh must
 * have run before that reply is handled.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.lorrenia.android.widget.MergeAdapter;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.response.meir.MyAccoutListnfo;
import com.telsazo.beautifulfan.response.meir.MyAccoutListnfo.MyAccoutListData;
import com.telsazo.shiting.R;

/**
 * 个人钱包
 */
public class MyWalletActivity extends BaseActivity {

	private final int requestType = 1;

	ListView listView;
	MergeAdapter adapter;

	MyAccoutListData accountListData;
	/**
	 * Entries at the same index across the icon, title and type arrays make one row; the first
	 * arrays feed the upper group and the second arrays the lower group.
	 */
	int[]	firstIcons 	 = { R.drawable.ic_wallet_homeproj, R.drawable.ic_wallet_beautycard };
	int[]	secondIcons  = { R.drawable.ic_wallet_coupon, R.drawable.ic_wallet_account };
	int[] 	firstTitles  = { R.string.home_products, R.string.beauty_card };
	int[] 	secondTitles = { R.string.coupon, R.string.xd_package };
	int[]	firstTypes	 = { 1, 2 };
	int[]	secondTypes	 = { 3, 4 };

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case requestType:
				// 账户列表数据
				MyAccoutListnfo response1 = (MyAccoutListnfo) msg.obj;
				if (response1.isSuccess()) {
					accountListData = response1.data;
					refreshViews();
				} else
					showToast(response1.getMsg());

				break;
		}
	}

	@Override
	public void refresh() {
		setTitleText(getStringById(R.string.my_wallet));

		// 列表初始化
		adapter = new MergeAdapter();
		listView = (ListView) findViewById(R.id.wallet_listview);

		adapter.addAdapter(new WalletAdapter(this, firstTitles, firstIcons, firstTypes));

		View line = inflateView(R.layout.common_line_large);
		adapter.addView(line);
		adapter.addAdapter(new WalletAdapter(this, secondTitles, secondIcons,secondTypes));

		listView.setAdapter(adapter);
	}

	public void initComponents() {
		// 平台账户列表
		appConfig.getMyAccount(uiHandler, requestType);
	}

	@Override
	public int getCount() {
		return R.layout.activity_my_wallet;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponents();
	}

	/**
	 * Skips the redraw until a successful reply has stored account data.
	 */
	public void refreshViews() {
		if (accountListData != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
