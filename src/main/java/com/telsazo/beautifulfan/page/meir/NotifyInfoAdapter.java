/*
 * Lists fixed notification rows, pairing each title in the activity's titles array with the icon
 * at the same index of its icons array.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.shiting.R;

class NotifyInfoAdapter extends BaseAdapter {
    final NotifyInfoActivity activity;

    NotifyInfoAdapter(NotifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows titles alone, so icons needs at least as many entries or getView
        // throws ArrayIndexOutOfBoundsException.
        return activity.titles.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.notivyinfo_listitem_view, null);
        }
        // Children are looked up on every bind, because this adapter caches no holder.
        ImageView icon = (ImageView)convertView.findViewById(R.id.info_listitem_left_icon);
        TextView tv = (TextView) convertView.findViewById(R.id.info_listitem_left_view);
        icon.setImageResource(activity.icons[position]);
        // getItem returns an element of titles, cast to CharSequence for setText.
        tv.setText((CharSequence) this.getItem(position));
        return convertView;
    }
}
