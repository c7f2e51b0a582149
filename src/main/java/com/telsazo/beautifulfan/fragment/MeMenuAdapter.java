/*
 * Builds the menu rows under MeFragment's header from three parallel arrays indexed by list
 * position: titles, icon resources and row types. The row count comes from the titles alone, so
 * the icon and type arrays need at least as many entries as there are titles.
 */
package com.telsazo.beautifulfan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.shiting.R;

//"我"界面的菜单适配器
class MeMenuAdapter extends BaseAdapter {

    public MeMenuAdapter(MeFragment fragment, String[] menuTitles, int[] menuIcons, int[] menuTypes) {
        host = fragment;
        this.menuTitles = menuTitles;
        this.menuIcons = menuIcons;
        this.menuTypes = menuTypes;
    }

    final MeFragment host;
    String[] menuTitles;
    int[] menuIcons;
    int[] menuTypes;

    @Override
    public int getCount() {
        return menuTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return menuTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses a recycled row when the list offers one, inflating only when convertView is null.
        if (null == view) {
            LayoutInflater inflater = LayoutInflater.from(host.activity);
            view = inflater.inflate(R.layout.me_listitem_view, null);
        }
        ImageView left_img = (ImageView) view.findViewById(R.id.listitem_left_img);
        TextView left = (TextView) view.findViewById(R.id.listitem_left_view);
        TextView right_tj = (TextView) view.findViewById(R.id.listitem_right_fron_view);
        TextView right = (TextView) view.findViewById(R.id.listitem_right_view);

        // Type 1 rows get dark title text and the right-hand hint text; other types leave these
        // two views untouched.
        if (menuTypes[position] == 1) {
            left.setTextColor(host.getResources().getColor(R.color.text_bg_black));
            right_tj.setVisibility(View.VISIBLE);
            right_tj.setText("设置收货地址");
        }
        left.setText((CharSequence) this.getItem(position));
        view.setBackgroundResource(R.drawable.list_selector_bg);
        right.setVisibility(View.GONE);
        // When icons are given, the resource is still set on the image view, but the view is
        // hidden, so no icon shows.
        if (null != menuIcons && menuIcons.length > 0) {
            left_img.setVisibility(View.GONE);
            left_img.setImageResource(menuIcons[position]);
        }

        return view;
    }

}
