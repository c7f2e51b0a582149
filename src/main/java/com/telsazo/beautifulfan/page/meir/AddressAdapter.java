/*
 * Binds the address-choice list to the activity's addressItems, filling each row with receiver,
 * formatted phone, joined address, a default label and a chosen mark. The adapter keeps no copy of
 * the data: every call reads addressItems and defaultChoose from the activity, so changes there
 * show after the list refreshes. Each row's click hands its item back through
 * AddressSelectListener.
 */
package com.telsazo.beautifulfan.page.meir;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo.MyAddressListItemInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

public class AddressAdapter extends BaseAdapter {

	final AddressChooseActivity activity;
	public AddressAdapter(AddressChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.addressItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.addressItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity.context, R.layout.address_item_choose, null);
		}
		// These go into the activity's fields, not locals, so each bind overwrites them and they
		// end up pointing at the last row bound.
		activity.titleText = (TextView) convertView.findViewById(R.id.tv_user_name);
		activity.actionText = (TextView) convertView.findViewById(R.id.tv_user_tel);
		activity.hintText = (TextView) convertView.findViewById(R.id.tv_address_detail);
		final TextView defaultAddressText = (TextView) convertView.findViewById(R.id.tv_default_address);
		final ImageView isChooseImg = (ImageView) convertView.findViewById(R.id.iv_is_choose);
		
		MyAddressListItemInfo item = activity.addressItems.get(position);
		activity.titleText.setText(item.receiver);
		activity.actionText.setText(StringUtils.formatPhone(item.contact));
		StringBuffer addressText = new StringBuffer();
		// Areas and detail are joined by single spaces, e.g. "A", "B", "C", "D" give "A B C D"; a
		// null field appears as "null".
		addressText.append(item.area1).append(" ").append(item.area2).append(" ").append(item.area3).append(" ").append(item.detail);
		activity.hintText.setText(addressText.toString());
		if (item.is_default == 1) {
			defaultAddressText.setVisibility(View.VISIBLE);
		}else {
			defaultAddressText.setVisibility(View.INVISIBLE);
		}
		// Only the item whose id equals a non-empty defaultChoose gets the mark.
		if (!TextUtils.isEmpty(activity.defaultChoose) && activity.defaultChoose.equals(item.id)) {
			isChooseImg.setVisibility(View.VISIBLE);
		}else {
			isChooseImg.setVisibility(View.INVISIBLE);
		}
		convertView.setOnClickListener(new AddressSelectListener(this, item));
		return convertView;
	}

}
