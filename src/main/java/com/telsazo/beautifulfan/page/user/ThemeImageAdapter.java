/*
 * Shows up to three thumbnails from a list of image URLs. Tapping one opens a picture pager over
 * the full list at the tapped position. Each cell's height is derived from the screen width.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.List;

class ThemeImageAdapter extends BaseAdapter {

	List<String> imageUrls;

	final MyThemeActivity activity;

	public ThemeImageAdapter(MyThemeActivity activity, List imageList) {
		this.activity = activity;
		this.imageUrls = imageList;
	}

	@Override
	public int getCount() {
		// Caps the grid at three cells. For example, five URLs show the first three, while a click
		// still passes all five.
		return imageUrls.size() <= 3 ? imageUrls.size() : 3;
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeImageViewHolder holder = null;

		if (convertView == null) {
			convertView = activity.inflater.inflate(
					R.layout.circle_hot_item_img_layout, null);
			holder = new ThemeImageViewHolder(activity);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.circle_hot_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ThemeImageViewHolder) convertView.getTag();
		}

		String imgUrl = (String) getItem(position);
		// 适配图片尺寸
		int width = DisplayUtils.getScreenWidth(activity.context) - DisplayUtils.dp2px(60, activity.context);
		int height = width / 3;
		// -1 is MATCH_PARENT, so the image fills the cell's width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
		holder.imageView.setLayoutParams(params);
		// Rebound on every call so a recycled cell opens at its current position.
		holder.imageView.setOnClickListener(new ThemeImageClickListener(this, position));
		// An empty URL loads nothing. A non-empty one gets the 300x300x95 size suffix appended to
		// its file name before loading.
		if (StringUtils.isNotEmpty(imgUrl)) {
			imgUrl = ImageUtil.appendToFileName(imgUrl, "300x300x95");
			activity.imageLoader.displayImage(imgUrl, holder.imageView);
		}

		return convertView;
	}

}
