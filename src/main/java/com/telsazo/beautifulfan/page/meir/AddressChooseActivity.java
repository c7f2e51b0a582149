/*
 * Shows the user's delivery addresses to choose from and fetches them from the server on every
 * resume, so changes made on the management screen appear on return. The response arrives as
 * message -1; its handler stores the list and redraws. The right-hand button opens
 * AddressListActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.page.user.AddressListActivity;
import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends BaseActivity{
	
	private ListView addressListView;
	private AddressAdapter addressAdapter;
	/**
	 * Read in refresh from the launching intent's "default_choose" extra.
	 */
	String defaultChoose;
	List<MyAddressListInfo.MyAddressListItemInfo> addressItems = new ArrayList<MyAddressListInfo.MyAddressListItemInfo>();
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// -1 is the message code passed to getMyAddress in initComponents.
		case -1:
			MyAddressListInfo response = (MyAddressListInfo)msg.obj;
			if(response.isSuccess()){
				addressItems = response.data.list;
				// On an empty list the items are reset so the list shows no rows.
				if (CollectionUtils.isNotEmpty(addressItems)) {
					refreshList();
				} else {
					addressItems = new ArrayList<MyAddressListInfo.MyAddressListItemInfo>();
					refreshList();
				}
			}else{
				showToast(response.getMsg());
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public int getCount() {
		return R.layout.activity_address_choose;
	}

	@Override
	public void refresh() {
		setTitleText("选择收货地址");
		setRightText("管理");
		setRightTextColor(R.color.redtop);
		defaultChoose = getIntent().getStringExtra("default_choose");
		addressListView = (ListView) findViewById(R.id.lv_address_items);
		addressAdapter = new AddressAdapter(this);
		addressListView.setAdapter(addressAdapter);
	}

	public void initComponents() {
		appConfig.getMyAddress(uiHandler, -1);
	}
	
	
	TextView titleText;
	TextView actionText;
	TextView hintText;
	
	@Override
	protected void onResume() {
		super.onResume();
		initComponents();
	}
	
	@Override
	public void onRightDone(View v) {
		super.onRightDone(v);
		Intent intent = new Intent(this, AddressListActivity.class);
		startActivity(intent);
	}
	
	public void refreshList(){
		// Only notifies the adapter of a change; it fetches nothing.
		addressAdapter.notifyDataSetChanged();
		
	}
}
