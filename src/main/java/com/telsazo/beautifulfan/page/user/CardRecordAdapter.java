/*
 * Lists a card's use records from BeautyCardDetailActivity.useRecords, reading the activity's list
 * on every call so rows match its current contents. Each row shows a descending sequence number
 * with the record's date, and the record's tech value after a label string.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MyCardInfo.CardDetailUse;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.shiting.R;

class CardRecordAdapter extends BaseAdapter {

	final BeautyCardDetailActivity activity;
	
	CardRecordAdapter(BeautyCardDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.useRecords.size();
	}
	
	@Override
	public Object getItem(int position) {
		return activity.useRecords.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View contentView, ViewGroup container) {
		BeautyCardViewHolder2 holder = null;
		
		// Only new rows inflate the layout and cache the two text views in a holder; recycled rows
		// get the holder back from their tag.
		if (contentView == null) {
			
			holder = new BeautyCardViewHolder2(activity);
			
			// 列表项视图
			contentView = activity.inflateView(R.layout.beauty_card_record_item_view);
			
			holder.titleView = (TextView) contentView.findViewById(R.id.card_record_item_timeTv);
			holder.valueView = (TextView) contentView.findViewById(R.id.card_record_item_techTv);
			
			contentView.setTag(holder);
		} else {
			holder = (BeautyCardViewHolder2) contentView.getTag();
		}
		
		CardDetailUse t = (CardDetailUse)getItem(position);
		
		// Numbers run backwards: with 5 records, position 0 shows "5、" and position 4 shows "1、".
		// The subtraction runs before the string concatenation because evaluation goes left to
		// right.
		holder.titleView.setText(activity.useRecords.size() - position + "、" + DateUtils.formatDate(t.created));
		holder.valueView.setText(activity.getStringById(R.string.meirongshi_colon) + t.tech);
		
		return contentView;
	}

}
