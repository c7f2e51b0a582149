/*
 * Backs a list of beauticians read directly from the host activity's beauticianList, so the
 * adapter keeps no copy and reports whatever that list holds at each call. getView reuses recycled
 * rows through a BeauticianViewHolder kept in the row's tag, fills in the avatar, name, score,
 * rating, workplace and work time, and binds a click listener to that row's info.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 美容师列表
 * 
 */
class BeauticianListAdapter extends BaseAdapter {
    final MeirProjDetailActivity activity;

    BeauticianListAdapter(MeirProjDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.beauticianList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.beauticianList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id follows the slot and not the beautician.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BeaticianInfo info = (BeaticianInfo) getItem(position);
        BeauticianViewHolder holder = null;
        // Views are inflated and looked up only for a new row. The holder is stored as the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new BeauticianViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.beautician_list_item_shopmeir, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.btcianitem_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.textView_btcianitem_name);
            holder.workshopText = (TextView) convertView.findViewById(R.id.textView_btcianitem_workshop);
            holder.worktimeText = (TextView) convertView.findViewById(R.id.textView_btcianitem_worktime);
            holder.scoreText = (TextView) convertView.findViewById(R.id.btcianitem_score);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.btcianitem_ratingBar);
            convertView.setTag(holder);
        } else {
            holder = (BeauticianViewHolder) convertView.getTag();
        }
        convertView.findViewById(R.id.btcianitem_content_view);
        ImageUtil.displayImage(activity.imageLoader, holder.avatar, info.image, R.drawable.userpic,
                "180x180x80");
        holder.nameText.setText(info.name);
        holder.scoreText.setText(info.score);
        // The score text is shown as given, and the rating bar parses it, so "4.5" gives 4.5
        // stars. A null or empty score sets the bar to 0.
        if (StringUtils.isNotEmpty(info.score)) {
            holder.ratingBar.setRating(Float.parseFloat(info.score));
        } else {
            holder.ratingBar.setRating(0);
        }
        holder.workshopText.setText("就职：" + info.store_title);
        // work_time_str is a format string whose placeholder receives service_time. The result is
        // then wrapped in parentheses.
        String service_time = String.format(activity.getString(R.string.work_time_str), info.service_time);
        holder.worktimeText.setText("(" + service_time + ")");
        // A new listener is set on every bind, so a recycled row always opens the beautician it
        // currently shows.
        convertView.setOnClickListener(new BeauticianClickListener(this, info));
        return convertView;
    }
}
