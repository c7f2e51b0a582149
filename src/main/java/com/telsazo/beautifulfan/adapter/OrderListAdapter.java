/*
 * Binds a list of orders to rows: each row shows the store, the status text, one child view per
 * service or good, the amount paid after any discount, and a set of action buttons picked from the
 * order's state. getView reuses rows through OrderViewHolder. It fills the service rows through
 * createServiceView and the buttons through bindButtons and createLabelView. Button clicks either
 * open another screen or, once confirmed in a dialog, send a cancel or delete request through
 * beautyApi. The results of those requests are posted to the shared handler. The list is filled
 * only through clear and addItems.
 */
package com.telsazo.beautifulfan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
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
import com.telsazo.beautifulfan.page.meir.EvaluateActivity;
import com.telsazo.beautifulfan.page.meir.OrderPayActivity;
import com.telsazo.beautifulfan.page.user.HomeProductActivity;
import com.telsazo.beautifulfan.page.user.MyBeautyCardActivity;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.beautifulfan.request.meir.CancelOrderReq;
import com.telsazo.beautifulfan.request.meir.DelOrderReq;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DialogHelper;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.OrderStatusUtils;
import com.telsazo.beautifulfan.util.PhoneUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.InviteRightFrientView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Used for inflating layouts, reading strings and colors, and starting activities, so every
     * click path depends on it.
     */
    Context context;
    private ImageLoader imageLoader;
    private BeautyApi beautyApi;
    /**
     * Receives the results of the cancel and delete requests, tagged with the codes passed in
     * requestCancel and requestDelete.
     */
    private Handler handler;
    /**
     * Starts empty and is the only data source for getCount, getItem and getView.
     */
    private List<MyOrderListInfo.MyOrderListItemInfo> orders;

    public OrderListAdapter(Context context, ImageLoader imageLoader, BeautyApi beautyApi, Handler handler) {
        this.orders = new ArrayList<MyOrderListInfo.MyOrderListItemInfo>();
        this.context = context;
        this.imageLoader = imageLoader;
        this.beautyApi = beautyApi;
        this.handler = handler;
        // Built from the same context so that the confirm and info dialogs appear over the screen
        // hosting the list.
        dialogHelper = new DialogHelper(context);
    }

    /**
     * Neither clear nor addItems notifies observers, so after changing the data the caller must
     * refresh the list view.
     */
    public void clear() {
        orders.clear();
    }

    /**
     * Appends in the order given and keeps duplicates; a null list throws from addAll.
     */
    public void addItems(List<MyOrderListInfo.MyOrderListItemInfo> items) {
        orders.addAll(items);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an order after clear or addItems
        // reorder the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row is inflated and its child views looked up only once; recycled rows get the
        // holder back from the view tag.
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.myorderfrom_listitem, null);
            holder.shopName = (TextView) convertView.findViewById(R.id.myorder_shop_tv);
            holder.stateText = (TextView) convertView.findViewById(R.id.myorder_order_state);
            holder.serviceContainer = (LinearLayout) convertView.findViewById(R.id.myorder_proj_view);
            holder.onsaleLabel = (TextView) convertView.findViewById(R.id.myorder_onsale_label);
            holder.onsaleText = (TextView) convertView.findViewById(R.id.myorder_onsale_tv);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.myorder_totalprice_tv);
            holder.buttons = (InviteRightFrientView) convertView.findViewById(R.id.myorder_operation_view);
            holder.buttonLine = convertView.findViewById(R.id.split_button_line);
            holder.payStateLabel = (TextView) convertView.findViewById(R.id.pay_state_label);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture it.
        final MyOrderListInfo.MyOrderListItemInfo item = (MyOrderListInfo.MyOrderListItemInfo) getItem(position);
        List<MyOrderListInfo.MyOrderListServiceItem> services = item.goods;

        holder.shopName.setText(this.context.getString(R.string.servershop_colon) + item.store_title);
        // A recycled row still holds the previous order's service views, so they are removed
        // before adding this order's views.
        holder.serviceContainer.removeAllViews();
        if (CollectionUtils.isNotEmpty(services)) {
            for (MyOrderListInfo.MyOrderListServiceItem service : services) {
                // The order's market type is passed to each child so it can decide whether to show
                // the give icon.
                View view = createServiceView(item.order_market_type, service);
                holder.serviceContainer.addView(view);
            }
        }

        // The state string must be numeric, or parseInt throws NumberFormatException and the row
        // cannot be built.
        int order_state = Integer.parseInt(item.state);
        holder.stateText.setText(OrderStatusUtils.getOrderStatusText(order_state));
        double money = NumberUtils.parseRoundedDouble(item.money);
        // A profit that is zero or negative counts as 0, so a negative value never raises the
        // total.
        double profit = NumberUtils.parseRoundedDouble(item.profit) > 0 ? NumberUtils.parseRoundedDouble(item.profit) : 0;
        // Example: money "100" and profit "20" display 80; with profit "-5" the display is 100.
        holder.totalPriceText.setText(StringUtils.formatAmount(money - profit));//实付款
        // The label and the amount are set visible or hidden together, because a recycled row may
        // still carry the previous order's visibility.
        if (profit > 0) {
            holder.onsaleLabel.setVisibility(View.VISIBLE);
            holder.onsaleText.setVisibility(View.VISIBLE);
            holder.onsaleText.setText(StringUtils.formatAmount(profit));
        } else {
            holder.onsaleText.setVisibility(View.GONE);
            holder.onsaleLabel.setVisibility(View.GONE);
        }

        // Rebuilds this row's buttons for the parsed state.
        bindButtons(holder.buttons, holder.buttonLine, order_state, item);

        // Reattached on every bind so that a recycled row opens the order it now shows, and not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderFormDetailActivity.class);
                intent.putExtra("id", item.id);
                context.startActivity(intent);
            }
        });

        // The raw state strings "0" and "1" choose the unpaid label; every other state shows the
        // actual-paid label.
        if ("0".equals(item.state) || "1".equals(item.state)) {
            holder.payStateLabel.setText(this.context.getString(R.string.unpay_text));
        } else {
            holder.payStateLabel.setText(this.context.getString(R.string.actual_pay_colon));
        }
        return convertView;
    }

    /**
     * create service item view
     */
    private View createServiceView(String marketType, MyOrderListInfo.MyOrderListServiceItem item) {
        // Inflated fresh on every call with no parent, so nothing from an earlier service carries
        // over.
        View view = LayoutInflater.from(context).inflate(R.layout.myorderfrom_listitem_projchild, null);
        ImageView projImage = (ImageView) view.findViewById(R.id.myorder_pro_img);
        TextView projName = (TextView) view.findViewById(R.id.myorder_proname_tv);
        TextView projSubName = (TextView) view.findViewById(R.id.myorder_prosubtitle_tv);
        TextView projPrice = (TextView) view.findViewById(R.id.myorder_proprice_tv);
        TextView oldProjPrice = (TextView) view.findViewById(R.id.myorder_old_proprice_tv);
        TextView projNum = (TextView) view.findViewById(R.id.myorder_pro_num_tv);
        ImageView give = (ImageView) view.findViewById(R.id.iv_give);

        oldProjPrice.getPaint().setAntiAlias(true);
        // Applies strike-through and anti-aliasing to the market price so it reads as the old
        // price.
        oldProjPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        projName.setText(item.title);
        projSubName.setText(item.sub_title);
        // The logo drawable is shown until the image loads or if it fails.
        ImageUtil.displayImage(imageLoader, projImage, item.image, R.drawable.ic_logo_white, "150x150x90");
        projPrice.setText(StringUtils.formatPrice(item.price));
        oldProjPrice.setText(StringUtils.formatPrice(item.price_market));
        // Shown as a quantity, for example "x3".
        projNum.setText("x" + item.goods_num);
        // Only market type "2" shows the give icon; any other value, including null, hides it.
        if ("2".equals(marketType)) {
            give.setVisibility(View.VISIBLE);
        } else {
            give.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The index is the action code from OrderStatusUtils.getActionTypes and must match the switch
     * cases 0 to 7.
     */
    private String[] labels = {"取消订单", "付款", "美容卡", "家居产品", "删除订单", "钱款去向", "联系客服", "评价"};

    /**
     * 生成标签视图
     */
    private TextView createLabelView(final int action, final MyOrderListInfo.MyOrderListItemInfo order) {
        // Builds one button per action code; the code selects both the label and what a click
        // does.
        TextView btn = new TextView(context);

        btn.setBackgroundResource(R.drawable.frame_tv_shape_gray);

        btn.setTextColor(context.getResources().getColorStateList(R.color.sl_orderform_select_color));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin_left = DisplayUtils.dp2px(10, context);
        params.setMargins(margin_left, 0, 0, 0);
        btn.setLayoutParams(params);
        btn.setTextSize(14);
        // A code outside the labels array gets empty text, and because the switch has no default,
        // clicking it does nothing.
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
                        // The cancel request is sent only from onConfirm; dismissing the dialog
                        // sends nothing.
                        dialogHelper.showConfirmDialog("取消订单", "确定取消该订单吗", new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                requestCancel(order.id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(context, OrderPayActivity.class);
                        intent.putExtra("order_id", order.id);
                        // delivery_type goes through the rounding parser and is then truncated to
                        // an int for the pay screen.
                        intent.putExtra("delivery_type", (int) NumberUtils.parseRoundedDouble(order.delivery_type));
                        double money = NumberUtils.parseRoundedDouble(order.money);
                        // The same clamped-profit rule as getView, so the pay screen receives the
                        // amount the row displays.
                        double profit = NumberUtils.parseRoundedDouble(order.profit) > 0 ? NumberUtils.parseRoundedDouble(order.profit) : 0;
                        double total_price = money - profit;
                        intent.putExtra("total_price", total_price);
                        context.startActivity(intent);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(context, MyBeautyCardActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(context, HomeProductActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case 4: {
                        // As with cancel, the delete request is sent only after the user confirms.
                        dialogHelper.showConfirmDialog("删除订单", "确定删除该订单吗", new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                requestDelete(order.id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    }
                    case 5: {
                        // Only shows an information dialog; no request is made.
                        dialogHelper.showDoneDialog("钱款去向", "您申请的退款已成功原路返还", "噢，原来这样", null);
                        break;
                    }
                    case 6:
                        // Dials the phone number carried on the order.
                        PhoneUtils.dial(context, order.tel);
                        break;
                    case 7: {
                        // EvaluateActivity reads the whole order under "orderInfo"; its success reloads the list.
                        Intent intent = new Intent(context, EvaluateActivity.class);
                        // The cast below requires the adapter's context to be an Activity; any
                        // other context throws ClassCastException. The result comes back with
                        // request code 1.
                        intent.putExtra("orderInfo", order);
                        ((Activity) context).startActivityForResult(intent, 1);
                        break;
                    }
                }
            }
        });
        return btn;
    }

    private void requestDelete(String orderId) {
        DelOrderReq req = new DelOrderReq();
        req.order_id = orderId;
        // Results arrive on the handler tagged 3, which keeps them apart from the cancel requests
        // tagged 2.
        beautyApi.deleteOrder(handler, 3, req);
    }

    /**
     * 取消订单
     */
    final void requestCancel(String orderId) {
        CancelOrderReq req = new CancelOrderReq();
        req.order_id = orderId;
        // Tagged 2 on the shared handler, unlike the delete requests tagged 3.
        beautyApi.cancelOrder(handler, 2, req);
    }

    /**
     * 根据订单状态生成操作按钮
     */
    private void bindButtons(InviteRightFrientView inviteBtnContainer, View layout, int state, MyOrderListInfo.MyOrderListItemInfo order) {
        // The action codes depend on both the numeric state and the order itself, and each code
        // indexes labels.
        final int[] buttons = OrderStatusUtils.getActionTypes(state, order);
        if (CollectionUtils.hasInts(buttons)) {
            inviteBtnContainer.setVisibility(View.VISIBLE);
            // Old buttons are removed first because the container may belong to a recycled row.
            inviteBtnContainer.removeAllViews();
            for (int i = 0; i < buttons.length; i++) {
                inviteBtnContainer.addView(createLabelView(buttons[i], order));
            }
            // The separator line is shown or hidden together with the button container.
            layout.setVisibility(View.VISIBLE);
        } else {
            inviteBtnContainer.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Created in the constructor and shared by every button's dialogs.
     */
    DialogHelper dialogHelper;
}
