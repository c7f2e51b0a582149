/*
 * Binds a list of purchased products to rows: each row shows the store, the status text, one child
 * view per good with its delivery status, and action buttons chosen from the product's state.
 * getView reuses rows through ProductViewHolder. It builds the goods views with createServiceView
 * and the buttons with bindButtons and createLabelView. Most button clicks only open the order
 * detail, dial a phone number or show a dialog. The receive action, once confirmed, sends a
 * request through beautyApi whose result is posted to the shared handler.
 */
package com.telsazo.beautifulfan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrenia.android.image.cache.ImageLoader;

import com.telsazo.beautifulfan.api.BeautyApi;
import com.telsazo.beautifulfan.callback.ConfirmCallback;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.beautifulfan.request.meir.ReceivingOrderReq;
import com.telsazo.beautifulfan.response.meir.MyProductListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DialogHelper;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.OrderStatusUtils;
import com.telsazo.beautifulfan.util.PhoneUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.InviteRightFrientView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的产品列表
 */
public class ProductListAdapter extends BaseAdapter {

    Context context;
    private ImageLoader imageLoader;
    private BeautyApi beautyApi;
    private Handler handler;
    /**
     * Starts empty; it is filled only through clear and addItems, and neither of them notifies
     * observers.
     */
    private List<MyProductListInfo.MyProductListItemInfo> products;

    public ProductListAdapter(Context context, ImageLoader imageLoader, BeautyApi beautyApi, Handler handler) {
        this.products = new ArrayList<MyProductListInfo.MyProductListItemInfo>();
        this.context = context;
        this.imageLoader = imageLoader;
        this.beautyApi = beautyApi;
        this.handler = handler;
        dialogHelper = new DialogHelper(context);
    }

    public void clear() {
        products.clear();
    }

    public void addItems(List<MyProductListInfo.MyProductListItemInfo> items) {
        products.addAll(items);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder comes
        // back from the view tag.
        if (convertView == null) {
            holder = new ProductViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.myproduct_listitem, null);
            holder.shopName = (TextView) convertView.findViewById(R.id.myorder_shop_tv);
            holder.stateText = (TextView) convertView.findViewById(R.id.myorder_order_state);
            holder.serviceContainer = (LinearLayout) convertView.findViewById(R.id.myorder_proj_view);
            holder.inviteButtons = (InviteRightFrientView) convertView.findViewById(R.id.myorder_operation_frient_view);
            holder.buttonBar = convertView.findViewById(R.id.myorder_operation_view);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }


        MyProductListInfo.MyProductListItemInfo item = (MyProductListInfo.MyProductListItemInfo) getItem(position);

        List<MyProductListInfo.MyProductListServiceItem> services = item.goods;

        // A missing store leaves the shop name empty instead of keeping a recycled row's old text.
        if (item.store != null) {
            holder.shopName.setText(context.getString(R.string.servershop_colon) + item.store.title);
        } else {
            holder.shopName.setText("");
        }

        // Cleared because a recycled row still contains the previous product's goods.
        holder.serviceContainer.removeAllViews();
        if (CollectionUtils.isNotEmpty(services)) {
            for (int i = 0; i < services.size(); i++) {
                MyProductListInfo.MyProductListServiceItem service = services.get(i);

                View view = createServiceView(service);
                View bottomLine = view.findViewById(R.id.myorder_proj_item_bottom_line);
                // The last good hides its bottom divider; with three goods, only index 2 loses it.
                // Each child is freshly inflated, so the other goods keep their default line.
                if (i == services.size() - 1) {
                    bottomLine.setVisibility(View.GONE);
                }
                holder.serviceContainer.addView(view);
            }
        }

        // A non-numeric state throws NumberFormatException here.
        int state = Integer.parseInt(item.state);
        holder.stateText.setText(OrderStatusUtils.getOrderStatusText(state));


        bindButtons(holder.buttonBar, holder.inviteButtons, state, item);

        return convertView;
    }

    /**
     * create service item view
     */
    private View createServiceView(MyProductListInfo.MyProductListServiceItem item) {
        // Reuses the order row's child layout, but turns on the delivery-status text and hides the
        // market price.
        View view = LayoutInflater.from(context).inflate(R.layout.myorderfrom_listitem_projchild, null);
        ImageView projImage = (ImageView) view.findViewById(R.id.myorder_pro_img);
        TextView projName = (TextView) view.findViewById(R.id.myorder_proname_tv);
        TextView projSubName = (TextView) view.findViewById(R.id.myorder_prosubtitle_tv);
        TextView projPrice = (TextView) view.findViewById(R.id.myorder_proprice_tv);
        TextView oldProjPrice = (TextView) view.findViewById(R.id.myorder_old_proprice_tv);
        TextView projNum = (TextView) view.findViewById(R.id.myorder_pro_num_tv);
        TextView projState = (TextView) view.findViewById(R.id.myorder_pro_state_tv);

        projState.setVisibility(View.VISIBLE);

        oldProjPrice.getPaint().setAntiAlias(true);
        oldProjPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        projName.setText(item.goods_title);
        // The subtitle is set only when it is non-empty; otherwise the freshly inflated view keeps
        // its layout default.
        if (!TextUtils.isEmpty(item.sub_title)) {
            projSubName.setText(item.sub_title);
        }

        ImageUtil.displayImage(imageLoader, projImage, item.image, R.drawable.ic_logo_white, "150x150x90");
        projPrice.setText(StringUtils.formatPrice(item.price));
        oldProjPrice.setVisibility(View.GONE);
        projNum.setText("x" + item.count);
        // The good's own state must also be numeric; it is mapped to a delivery status text,
        // separate from the row's order status.
        projState.setText(OrderStatusUtils.getDeliveryStatusText(Integer.parseInt(item.state)));

        return view;
    }


    /**
     * Each index is an action code from OrderStatusUtils.getProductActions and must match switch
     * cases 0 to 4; codes outside this range get empty text and do nothing when clicked.
     */
    private String[] labels = {"查看订单", "联系客服", "取货", "快递信息", "确认收货"};

    /**
     * 生成标签视图
     */
    private TextView createLabelView(final int action, final MyProductListInfo.MyProductListItemInfo product) {
        TextView btn = new TextView(context);

        btn.setBackgroundResource(R.drawable.frame_tv_shape_gray);

        btn.setTextColor(context.getResources().getColorStateList(R.color.sl_orderform_select_color));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin_left = DisplayUtils.dp2px(10, context);
        params.setMargins(margin_left, 0, 0, 0);
        btn.setLayoutParams(params);
        btn.setTextSize(14);
        if (action >= 0 && action < labels.length) {
            btn.setText(labels[action]);
        } else {
            btn.setText("");
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (action) {
                    case 0: {
                        Intent intent = new Intent(context, OrderFormDetailActivity.class);
                        // Opens the same detail screen, under the same "id" key, that the order
                        // list uses.
                        intent.putExtra("id", product.id);
                        context.startActivity(intent);
                        break;
                    }
                    case 1: {
                        PhoneUtils.dial(context, product.tel);
                        break;
                    }
                    case 2: {
                        dialogHelper.showDoneDialog("到店取货", "亲，直接到服务门店\n就可以取货咯~", "噢，原来这样", null);
                        break;
                    }
                    case 3: {
                        MyProductListInfo.MyProductListExpress express = product.express;
                        // A product without express data gets a not-found message instead of the
                        // courier name and tracking number.
                        if (express != null) {
                            dialogHelper.showDoneDialog("快递信息", express.express_name + "\n\n" + express.express_no + "\n(快递单号)", "噢，好的", null);
                        } else {
                            dialogHelper.showDoneDialog("快递信息", "未查询到快递信息", "噢，好的", null);
                        }
                        break;
                    }
                    case 4: {
                        // The receive request is sent only from onConfirm; dismissing the dialog
                        // sends nothing.
                        dialogHelper.showConfirmDialog("我已收到货", "亲，收到货就确认吧~\n么么哒！", new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                requestReceive(product.id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    }
                }
            }
        });
        return btn;
    }

    private void requestReceive(String id) {
        ReceivingOrderReq req = new ReceivingOrderReq();
        req.id = id;
        // The result is posted to the shared handler tagged 2.
        beautyApi.receiving(handler, 2, req);
    }

    DialogHelper dialogHelper;

    private void bindButtons(View layout, InviteRightFrientView inviteBtnContainer, int state, MyProductListInfo.MyProductListItemInfo order) {
        // Unlike the order list, the actions depend only on the state.
        final int[] buttons = OrderStatusUtils.getProductActions(state);
        if (CollectionUtils.hasInts(buttons)) {
            layout.setVisibility(View.VISIBLE);
            // Old buttons are removed because the container may come from a recycled row; only the
            // outer bar's visibility is toggled.
            inviteBtnContainer.removeAllViews();
            for (int action : buttons) {
                inviteBtnContainer.addView(createLabelView(action, order));
            }
        } else {
            layout.setVisibility(View.GONE);
        }

    }

}
