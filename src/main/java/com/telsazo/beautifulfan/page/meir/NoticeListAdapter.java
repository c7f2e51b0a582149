/*
 * Supplies notice rows from the activity's noticeList and picks one of two row layouts, both built
 * by NoticeListActivity, from each notice's type and busi_type. On the first row bound it also
 * fills in the activity's picture height if that is still unset.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telsazo.beautifulfan.response.meir.NoticeListResp;

public class NoticeListAdapter extends BaseAdapter {
    final NoticeListActivity activity;

    private LayoutInflater inflater;

    public NoticeListAdapter(NoticeListActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.context);
    }

    public NoticeListResp.Notice getNotice(int position) {
        // Casts the element from the activity's list; an element of another type would throw
        // ClassCastException here.
        return (NoticeListResp.Notice) activity.noticeList.get(position);
    }

    @Override
    public int getCount() {
        return activity.noticeList.size();
    }

    @Override
    public Object getItem(int position) {
        return getNotice(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when notices are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeListResp.Notice notice = getNotice(position);
        int type = notice.type;
        int busi_type = notice.busi_type;
        // Zero marks the height as not yet computed, so calcPicHeight runs on the first bind and
        // its result is reused; a result of 0 would make it run again on the next bind.
        if (activity.picHeight == 0) {
            activity.picHeight = activity.calcPicHeight();
        }
        // Layout choice matches NoticeRouteListener's routing: type 2 and busi_type 4 to 7 (and any
        // other value) use the common layout, and busi_type 1 to 3 use the order layout.
        if (type == 2) {
            convertView = activity.buildCommonItemView(convertView, inflater, notice);
        } else {
            switch (busi_type) {
                case 1:
                case 2:
                case 3:
                    convertView = activity.buildOrderItemView(convertView, inflater, notice);
                    break;
                // default is grouped with 4 to 7, so an unknown busi_type, for example 0 or 9,
                // falls through to the common layout.
                default:
                case 4:
                case 5:
                case 6:
                case 7:
                    convertView = activity.buildCommonItemView(convertView, inflater, notice);
                    break;
            }
        }
        return convertView;
    }
}
