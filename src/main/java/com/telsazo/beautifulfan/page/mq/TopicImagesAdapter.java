/*
 * Adapts one topic's list of image maps to a grid that shows at most four thumbnails. Each cell is
 * inflated once with a fixed height and then reused through an ImageViewHolder kept in the view's
 * tag. Each bind loads the map's "origin" URL through the activity's imageLoader, using white_draw
 * as the placeholder. It also attaches an ImageClickListener for that position and URL.
 */
package com.telsazo.beautifulfan.page.mq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

import java.util.HashMap;
import java.util.List;

/**
 * 话题图片列表显示适配器
 */
class TopicImagesAdapter extends BaseAdapter {
    final TopicsActivity activity;
    List<HashMap<String, String>> imageUrls;

    public TopicImagesAdapter(TopicsActivity activity, List imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells: six images give 4, three give 3, and an empty list gives 0.
        return imageUrls.size() <= 4 ? imageUrls.size() : 4;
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
        ImageViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.circle_hot_item_img_layout, null);
            viewHolder = new ImageViewHolder(activity);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.circle_hot_item_img);
            // Cell height is a quarter of the screen width minus 60dp. For example, on a
            // 1080px-wide screen at 3x density: (1080 - 180) / 4 = 225px.
            int displayWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(60, activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    displayWidth / 4);
            viewHolder.imageView.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else viewHolder = (ImageViewHolder) convertView.getTag();
        HashMap<String, String> map = (HashMap<String, String>) getItem(position);
        // Only the "origin" entry is used; a map without that key gives null here.
        String url = map.get("origin");
        ImageUtil.displayImage(activity.imageLoader,
                viewHolder.imageView,
                url,
                R.drawable.white_draw,
                "");
        // A fresh listener is set on every bind, because a recycled cell would otherwise keep the
        // previous position and URL.
        viewHolder.imageView.setOnClickListener(new ImageClickListener(this, position, url));
        return convertView;
    }
}
