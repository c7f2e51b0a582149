/*
 * Feeds the message-center list from the activity's msgList. Each row shows an unread dot, an
 * icon, a name, and the title and relative time of the category's notice; tapping a row opens that
 * category's notice list. Recycled rows keep a MsgViewHolder as their tag, so the findViewById
 * lookups run only when a row is first inflated.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MsgCenterListResp;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

class MsgAdapter extends BaseAdapter {

    final MsgActivity activity;

    MsgAdapter(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list is read live from the activity, so notifyDataSetChanged must follow any change
        // to msgList.
        return activity.msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgCenterListResp.MsgCenterTypes types = (MsgCenterListResp.MsgCenterTypes) getItem(position);
        MsgViewHolder holder;
        // convertView is null only for a fresh row; a recycled row's tag already holds the holder
        // set when that row was inflated.
        if (convertView == null) {
            holder = new MsgViewHolder(this.activity);
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            convertView = activity.inflater.inflate(R.layout.msg_item_layout, null);
            holder.unreadDot = convertView.findViewById(R.id.v_unread_oval);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_type);
            holder.nameView = (TextView) convertView.findViewById(R.id.msg_item_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.msg_item_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.msg_item_time);
            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolder) convertView.getTag();
        }
        // A count of zero or below hides the dot; any positive count, such as 3, shows it.
        if (types.unread <= 0) {
            holder.unreadDot.setVisibility(View.GONE);
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
        }
        ImageUtil.displayImage(holder.icon, types.icon, R.drawable.white_draw, "80x80x60");
        holder.nameView.setText(types.name);
        MsgCenterListResp.MsgCenterNotice notice = types.notice;
        // With no notice both text views are cleared, so a recycled row does not keep the previous
        // row's text.
        if (notice != null) {
            holder.contentView.setText(notice.title);
            holder.timeView.setText(DateUtils.formatRelativeTime(notice.created));
        } else {
            holder.contentView.setText("");
            holder.timeView.setText("");
        }
        // The scale animation runs on every bind, including rebinds of recycled rows while
        // scrolling.
        activity.playScaleAnimation(holder.icon);
        // A new listener is attached on each bind, so a recycled view always opens the item it
        // currently shows.
        convertView.setOnClickListener(new MsgItemClickListener(this, types));
        return convertView;
    }
}
