/*
 * Binds the activity's topics list to list rows. getCount and getItem read activity.topics
 * directly, so the activity must call notifyDataSetChanged after changing that list. Each row
 * shows the topic's name and description, plus a nested picture grid when images exist. It also
 * shows a follow button styled by has_followed, whose tap is handled by TopicFollowClickListener.
 */
package com.telsazo.beautifulfan.page.mq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.mq.MqTopicResponse;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.shiting.R;

class TopicsAdapter extends BaseAdapter {
    final TopicsActivity activity;

    TopicsAdapter(TopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new TopicViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.topics_listview_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_topic_title);
            viewHolder.focusView = (TextView) convertView.findViewById(R.id.tv_topic_focus);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_topic_content);
            viewHolder.picsGrid = (GridView) convertView.findViewById(R.id.gv_topic_pics);
            convertView.setTag(viewHolder);
        } else viewHolder = (TopicViewHolder) convertView.getTag();
        MqTopicResponse response = (MqTopicResponse) activity.topics.get(position);
        viewHolder.titleView.setText(response.name);
        viewHolder.contentView.setText(response.description);

        // The grid shows only when CollectionUtils finds image_urls not empty. A new
        // TopicImagesAdapter is built on each bind, because a recycled row may have shown another
        // topic's images.
        if (CollectionUtils.isNotEmpty(response.image_urls)) {
            viewHolder.picsGrid.setVisibility(View.VISIBLE);
            viewHolder.picsGrid.setAdapter(new TopicImagesAdapter(activity, response.image_urls));
        } else viewHolder.picsGrid.setVisibility(View.GONE);

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's look. Followed uses a redtop background with white text; not followed uses
        // the frame_tv_shape background with redtop text.
        if (response.has_followed) {
            viewHolder.focusView.setBackgroundResource(R.color.redtop);
            viewHolder.focusView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            viewHolder.focusView.setBackgroundResource(R.drawable.frame_tv_shape);
            viewHolder.focusView.setTextColor(activity.getResources().getColor(R.color.redtop));
        }
        // The listener is rebuilt on each bind so it carries this row's topic and position.
        viewHolder.focusView.setOnClickListener(new TopicFollowClickListener(this, response, position));
        return convertView;
    }
}
