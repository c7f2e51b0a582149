/*
 * Shows the user's delivery addresses and handles requests to set a default or delete one. Every
 * server call goes through appConfig, and its reply comes back to handleMessage by tag: -1 loads
 * the list, -2 deletes and -3 sets the default. After a delete, or on return from the add screen,
 * the whole list is fetched again. A successful set-default is applied to the local items without
 * refetching.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.DelAddressReq;
import com.telsazo.beautifulfan.request.user.UpdateAddressReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {

	/**
	 * Must be non-null when a -3 reply arrives, because the success branch marks it as the
	 * default.
	 */
	MyAddressListInfo.MyAddressListItemInfo selectedAddress;

	private ListView addressListView;

	private AddressListAdapter addressAdapter;

	/**
	 * Starts empty and is replaced wholesale by the list from each successful -1 reply.
	 */
	List<MyAddressListInfo.MyAddressListItemInfo> addressItems = new ArrayList<MyAddressListInfo.MyAddressListItemInfo>();

	void deleteAddress(String id) {
		appConfig.deleteAddress(uiHandler, -2, new DelAddressReq(id));
	}

	final void updateAddress(String id) {
		appConfig.setDefaultAddress(uiHandler, -3, new UpdateAddressReq(id));
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -3:
				CommonResult setDefaultResult = (CommonResult) msg.obj;
				if (setDefaultResult.isSuccess()) {
					//设置默认地址成功，改变当前地址状态
					for (MyAddressListInfo.MyAddressListItemInfo info : addressItems) {
						if (info.is_default ==1) {
							info.is_default = 0;
							break;
						}
					}
					selectedAddress.is_default = 1;

					refreshList();
				} else {
					showToast(setDefaultResult.getMsg());
				}

				break;
			case -1:
				//初始化列表数据
				MyAddressListInfo info = (MyAddressListInfo) msg.obj;
				if (info.isSuccess()) {
					// Replaces the list object itself rather than copying into it.
					addressItems = info.data.list;
					refreshList();
				} else {
					showToast(info.getMsg());
				}
				break;
			case -2:
				//删除地址
				CommonResult result = (CommonResult) msg.obj;
				if (result.isSuccess()) {
					// After a delete, the full list is requested again instead of the row being
					// removed locally.
					initComponents();
				} else {
					showToast(result.getMsg());
				}
				break;
		}
	}

	@Override
	public void setupViews() {
		setTitleText("收货地址");
		setRightText("添加");
		setRightTextColor(R.color.redtop);

		addressListView = (ListView) findViewById(R.id.lv_address_items);
		addressAdapter = new AddressListAdapter(this);
		addressListView.setAdapter(addressAdapter);
		initComponents();
	}

	public void initComponents() {
		appConfig.getMyAddress(uiHandler, -1);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_address_list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		switch (requestCode) {
			// Request 1 comes from the add button; both 1 and 2 reload the list whatever the
			// resultCode is.
			case 1:
			case 2:
				initComponents();
				break;
		}
	}

	@Override
	public void onRightDone(View v) {
		super.onRightDone(v);
		Intent intent=new Intent(context, MyAddressActivity.class);
		intent.putExtra("action_type", 1);
		startActivityForResult(intent, 1);
	}

	public void refreshList() {
		addressAdapter.notifyDataSetChanged();
	}
}
