/*
 * List adapter that shows the activity's users list as fan rows. The list is read through the
 * activity reference on every call, so count and content always follow that list. Callers must
 * call notifyDataSetChanged after changing it. getView inflates a row only when no recycled view
 * is given, and caches the row's child views in a FansViewHolder stored as the view tag. It then
 * binds the avatar, feed and fan counts, name and follow icon, and attaches a fresh
 * FollowUserClickListener.
 */
package com.telsazo.beautifulfan.page.mq;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.mq.MqFansResponse;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

public class FansAdapter extends BaseAdapter {
	final MqFansAcitivity activity;

	public FansAdapter(MqFansAcitivity activityRef) {
		activity = activityRef;
	}

	public MqFansResponse.MqUserInfo getUser(int position) {
		// There is no bounds check; the position must be a valid index into users.
		return activity.users.get(position);
	}

	@Override
	public int getCount() {
		return activity.users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder = null;
		// A recycled row already carries its holder as a tag, so findViewById runs once per
		// inflated view.
		if (convertView == null) {
			holder = new FansViewHolder(activity);
			// Inflating with a null parent means the layout's root layout parameters are not
			// applied.
			convertView = activity.getLayoutInflater().inflate(R.layout.mq_fans_item, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_fans_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_follow_name);
			holder.fansNumView = (TextView)convertView.findViewById(R.id.tv_fans_num);
			holder.feedNumView = (TextView) convertView.findViewById(R.id.tv_feed_num);
			holder.followButton = (TextView) convertView.findViewById(R.id.btn_follow_user);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		
		MqFansResponse.MqUserInfo userInfo = this.getUser(position);
		
		// The avatar comes from the "origin" entry of icon_url, and userpic is the placeholder.
		ImageUtil.displayImage(holder.picView, userInfo.icon_url.get("origin"), R.drawable.userpic, "");
		// The stats map must hold both "feeds" and "fans"; a missing key makes toString throw a
		// NullPointerException.
		holder.feedNumView.setText(userInfo.stats.get("feeds").toString());
		holder.fansNumView.setText(userInfo.stats.get("fans").toString());
		holder.nameView.setText(userInfo.name);
		
		// The icon reflects has_followed, which the activity updates after a follow or unfollow
		// reply.
		Drawable dr = userInfo.has_followed? 
				activity.getDrawableById(R.drawable.ic_circle_like3) : activity.getDrawableById(R.drawable.ic_circle_unlike3);
		holder.followButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
		// A new listener is attached on each bind, so a recycled row always carries its current
		// position and user.
		holder.followButton.setOnClickListener(new FollowUserClickListener(this, position, userInfo));
		return convertView;
	}

}
