/*
 * Builds the wallet menu rows from three parallel arrays of title string ids, icon resource ids
 * and action types. getCount uses titleIds.length, so the other two arrays must be at least that
 * long. getView binds the icon and title, fills the right-hand text from the activity's
 * accountListData according to the row's action type, and attaches a WalletItemClickListener with
 * the same type. Rows bound before accountListData arrives show only their icon and title.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MyAccoutListnfo.MyAccoutAccount;
import com.telsazo.beautifulfan.response.meir.MyAccoutListnfo.MyAccoutHomePro;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class WalletAdapter extends BaseAdapter
{
	final MyWalletActivity activity;
	int[] titleIds;
	int[] iconIds;
	int[] actionTypes;
	
	public WalletAdapter(MyWalletActivity activity, int[] titleIds, int[] iconIds, int[] actionTypes)
	{
		this.activity = activity;
		this.titleIds = titleIds;
		this.iconIds = iconIds;
		this.actionTypes = actionTypes;
	}

	@Override
	public int getCount()
	{
		return titleIds.length;
	}

	@Override
	public Object getItem(int position)
	{
		return titleIds[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		WalletViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new WalletViewHolder(activity);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.me_listitem_view, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.listitem_left_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.listitem_left_view);
			// The title colour and the visibility of info, rightFront and icon are set only once
			// per inflated row; the binding below may hide info again.
			viewHolder.title.setTextColor(activity.getResources().getColor(R.color.text_bg_grey));
			viewHolder.info = (TextView) convertView.findViewById(R.id.listitem_left_info_view);
			viewHolder.rightFront = (TextView) convertView.findViewById(R.id.listitem_right_fron_view);
			viewHolder.rightValue = (TextView) convertView.findViewById(R.id.listitem_right_view);
			
			viewHolder.info.setVisibility(View.VISIBLE);
			viewHolder.rightFront.setVisibility(View.VISIBLE);
			viewHolder.icon.setVisibility(View.VISIBLE);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (WalletViewHolder) convertView.getTag();
		}

		// The same index is used in every array, so position 2 takes titleIds[2], iconIds[2] and
		// actionTypes[2].
		viewHolder.icon.setImageResource(iconIds[position]);
		viewHolder.title.setText(activity.getStringById(titleIds[position]));

		int actionType = actionTypes[position];
		
		// Types 1 to 4 fill rightFront from accountListData; any other type leaves the row's text
		// as it was inflated or recycled.
		switch (actionType)
		{
		case 1:
			viewHolder.info.setVisibility(View.GONE);
			if (activity.accountListData != null)
			{
				MyAccoutHomePro homePro = activity.accountListData.home_product;
				if (homePro != null)
				{
					// wait_fetch goes into the formatted info string and count into rightFront;
					// neither is set when home_product is null.
					viewHolder.info.setText(StringUtils.getFormatString(R.string.homepro_waitfetch_num_sinfo, homePro.wait_fetch, activity.context));
					viewHolder.rightFront.setText(homePro.count);
				}
			}
			break;
		case 2:
			viewHolder.info.setVisibility(View.GONE);
			if (activity.accountListData != null)
			{
				viewHolder.rightFront.setText(activity.accountListData.cardSales);
			}
			break;
		case 3:
			viewHolder.info.setVisibility(View.GONE);
			if (activity.accountListData != null)
			{
				viewHolder.rightFront.setText(activity.accountListData.coupon);
			}
			break;
		case 4:
			viewHolder.info.setVisibility(View.GONE);
			if (activity.accountListData != null)
			{
				MyAccoutAccount account = activity.accountListData.account;
				if (account != null)
				{
					// The balance is the sum of the cash, red packet and commission balances; if
					// they parse to 10.5, 2.0 and 0.25, the string is "12.75" before formatAmount.
					String balance = "" + (NumberUtils.parseRoundedDouble(account.amount)+
							NumberUtils.parseRoundedDouble(account.redpacket_balance)+
							NumberUtils.parseRoundedDouble(account.commission_balance));
					String balanceStr = StringUtils.formatAmount(balance);
					viewHolder.rightFront.setText(StringUtils.getFormatString(R.string.balance_sinfo, balanceStr, activity.context));
				}
			}
			break;
		default:
			break;
		}
			
		
		// A new listener on each bind keeps a recycled row's tap tied to its current action type.
		convertView.setOnClickListener(new WalletItemClickListener(this, actionType));
		convertView.setBackgroundResource(R.drawable.list_selector_bg);
		return convertView;
	}

}
