/*
 * List adapter for the user's theme posts held in the activity's themeList. getView inflates or
 * recycles a row and binds the avatar, name, date, content, praise icon and count, plus an
 * optional image grid. It then attaches fresh listeners: one opens the avatar in an image viewer,
 * and one sends a praise or cancel-praise request. Count and items are read straight from
 * themeList, so the activity has to call notifyDataSetChanged after changing that list.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo.ThemeInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.FontHelper;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.widget.NoScrollGridView;
import com.telsazo.shiting.R;

class ThemeAdapter extends BaseAdapter
{
	final MyThemeActivity themeActivity;
	
	ThemeAdapter(MyThemeActivity activity)
	{
		this.themeActivity = activity;
	}
	
	@Override
	public int getCount()
	{
		return themeActivity.themeList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return themeActivity.themeList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ThemeViewHolder viewHolder;
		// Holder setup runs once per inflated row; a recycled row finds its holder through the
		// view tag.
		if (convertView == null)
		{
			viewHolder = new ThemeViewHolder(themeActivity);

			// Inflated with a null parent, so the layout params on the XML root are not applied.
			convertView = themeActivity.inflater.inflate(R.layout.circle_hot_item_layout, null);

			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.circle_hot_item_headIv);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.circle_hot_item_name);
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.circle_hot_item_time);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.circle_hot_item_content);
			viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.circle_hot_item_zan_img);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.circle_hot_item_zan_num);
			viewHolder.divider = convertView.findViewById(R.id.circle_hot_item_zan_layout);
			viewHolder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.circle_hot_item_gridview);

			FontHelper.applyTypeface(viewHolder.nameText);

			viewHolder.footerView = convertView.findViewById(R.id.circle_hot_item_reportLayout);
			viewHolder.countText = (TextView) convertView.findViewById(R.id.circle_hot_item_reportTv);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ThemeViewHolder) convertView.getTag();
		}

		// Reset on every bind because a recycled row may arrive in any state; this list never
		// shows the footer.
		viewHolder.footerView.setVisibility(View.GONE);
		
		final ImageView imageView = viewHolder.avatarView;
		final ThemeInfo themeInfo = (ThemeInfo) getItem(position);
		ImageUtil.displayImage(themeActivity.imageLoader, viewHolder.avatarView, themeInfo.user_image, R.drawable.userpic, "150x150x85");
		// is_praise is compared as text: "0" shows the unliked icon, and any other value shows the
		// liked one.
		if (themeInfo.is_praise.equals("0"))
		{
			viewHolder.badgeView.setImageResource(R.drawable.ic_circle_unlike);
		}
		else
		{
			viewHolder.badgeView.setImageResource(R.drawable.ic_circle_like);
		}

		viewHolder.nameText.setText(themeInfo.username);
		viewHolder.levelText.setText(DateUtils.formatDate(themeInfo.updated));
		viewHolder.timeText.setText(themeInfo.content);
		viewHolder.contentText.setText(themeInfo.praise);

		// The grid is hidden when imgurl is empty; otherwise a recycled row always gets a new
		// ThemeImageAdapter for the current images.
		if (CollectionUtils.isNotEmpty(themeInfo.imgurl))
		{
			viewHolder.imageGrid.setVisibility(View.VISIBLE);
			viewHolder.imageGrid.setAdapter(new ThemeImageAdapter(themeActivity, themeInfo.imgurl));
		}
		else
		{
			viewHolder.imageGrid.setVisibility(View.GONE);
		}

		// New listeners replace the old ones on each bind, so a recycled row acts on its current
		// theme and position.
		viewHolder.avatarView.setOnClickListener(new ThemeImageClickListener2(this, themeInfo, imageView));
		viewHolder.divider.setOnClickListener(new ThemePraiseClickListener(this, themeInfo, position));

		return convertView;
	}

}
