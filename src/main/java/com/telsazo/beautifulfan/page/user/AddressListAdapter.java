/*
 * Binds the activity's addressItems list to rows showing the receiver, a formatted phone, the four
 * address parts joined by spaces, and a checked or unchecked icon taken from is_default. The
 * adapter keeps no copy of its own: the count, the items and the rows are read from the activity's
 * list on every call, so the list must be changed there. getView reuses a recycled row when one is
 * passed in and rebinds it completely, including new default, edit and delete listeners that carry
 * the row's item.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 我的地址
 * 
 */
class AddressListAdapter extends BaseAdapter {
	final AddressListActivity activity;

	AddressListAdapter(AddressListActivity addresslistactivity) {
		super();
		activity = addresslistactivity;
	}

	@Override
	public int getCount() {
		return activity.addressItems.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.addressItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids do not stay with an item when the list is
		// reordered or shrinks.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		TextView tv_user_name;
		TextView tv_user_tel;
		TextView tv_address_detail;
		ImageView iv_icon_checked;
		// A new row is inflated only when none is recycled; a recycled row still shows another
		// item's text and listeners, which is why every field below is set again on each call.
		if (view == null) {
			view = View.inflate(activity, R.layout.address_item, null);
		}
		tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		tv_user_tel = (TextView) view.findViewById(R.id.tv_user_tel);
		tv_address_detail = (TextView) view.findViewById(R.id.tv_address_detail);
		iv_icon_checked = (ImageView) view.findViewById(R.id.iv_icon_checked);
		LinearLayout btn_set_default = (LinearLayout) view.findViewById(R.id.btn_set_default);
		LinearLayout btn_edit = (LinearLayout) view.findViewById(R.id.btn_edit);
		LinearLayout btn_del = (LinearLayout) view.findViewById(R.id.btn_del);
		MyAddressListInfo.MyAddressListItemInfo item = activity.addressItems.get(i);
		tv_user_name.setText(item.receiver);
		tv_user_tel.setText(StringUtils.formatPhone(item.contact));
		// Example: area1 "A", area2 "B", area3 "C" and detail "No. 5" give "A B C No. 5";
		// StringBuffer writes a null part as the text "null".
		tv_address_detail.setText((new StringBuffer()).append(item.area1).append(" ").append(item.area2)
				.append(" ").append(item.area3).append(" ").append(item.detail).toString());
		// Only the value 1 marks the default address; 0 or any other value shows the unchecked
		// icon.
		if (item.is_default == 1) {
			iv_icon_checked.setImageResource(R.drawable.ic_check_true);
		} else {
			iv_icon_checked.setImageResource(R.drawable.ic_check_false);
		}

		// Listeners are created on every bind so that each button acts on the item now shown in
		// this row, even when the row view was recycled from another position.
		btn_set_default.setOnClickListener(new AddressDefaultClickListener(AddressListAdapter.this, item));
		btn_edit.setOnClickListener(new AddressEditClickListener(AddressListAdapter.this, item));
		btn_del.setOnClickListener(new AddressDeleteClickListener(AddressListAdapter.this, item));
		return view;
	}
}
