/*
 * Lists the shop's goods on the shop detail page from the activity's goodsList, with a
 * TechViewHolder in each row's tag caching its views. Each bind loads the image and shows the
 * operated title when present. It also shows the current price, the struck-through market price,
 * the subtitle and the score. It then binds a TechItemClickListener2 and passes the row's image to
 * the activity's animateClick.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class TechListAdapter extends BaseAdapter
{
    final ShopDetailActivity activity;
    /**
     * Used only to obtain the LayoutInflater for new rows.
     */
    Context context;

    public TechListAdapter(ShopDetailActivity activity, Context ctx)
    {
        this.activity = activity;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return activity.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TechViewHolder holder;

        if(null == convertView){

            holder = new TechViewHolder(activity);

            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.beautician_meirproj_item_view, null);

            holder.imageHead = (ImageView)convertView.findViewById(R.id.btcianitem_head);
            holder.nameView =(TextView)convertView.findViewById(R.id.btcianitem_proj_nameTv);
            holder.priceView = (TextView)convertView.findViewById(R.id.btcianitem_proj_priceTv);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.btcianitem_proj_subtitleTv);
            holder.oldPriceView = (TextView)convertView.findViewById(R.id.btcianitem_proj_oldpriceTv);
            // The old-price paint is set up once per new row. setFlags replaces all paint flags
            // with strike-through plus anti-alias.
            holder.oldPriceView.getPaint().setAntiAlias(true);
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.scoreView = (TextView)convertView.findViewById(R.id.btcianitem_proj_scoreTv);
            holder.shopCartView = convertView.findViewById(R.id.btcianitem_proj_shopcartView);
            // The cart view is hidden when the row is created and never shown again in this
            // adapter.
            holder.shopCartView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        else{

            holder = (TechViewHolder) convertView.getTag();
        }

        GoodsListItemInfo item = (GoodsListItemInfo)getItem(position);
        ImageUtil.displayImage(activity.imageLoader, holder.imageHead, item.image, R.drawable.ic_logo_white,
                "250x250x95");

        // A non-empty title_operate wins; for example, title "A" with title_operate "B" shows "B".
        // An empty title_operate falls back to title.
        String title = StringUtils.isEmpty(item.title_operate) ? item.title : item.title_operate;

        holder.nameView.setText(title);
        // Both prices get a fullwidth yen sign prefix before the raw field text.
        holder.priceView.setText("￥" + item.price);
        holder.oldPriceView.setText("￥" + item.price_market);

        holder.subtitleView.setText(item.sub_title);
        holder.scoreView.setText(item.score);

        convertView.setOnClickListener(new TechItemClickListener2(this, item));
        // animateClick runs on every bind, recycled rows included.
        activity.animateClick(holder.imageHead);

        return convertView;
    }
}
