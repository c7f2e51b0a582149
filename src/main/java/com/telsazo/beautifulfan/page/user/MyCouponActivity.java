/*
 * Lists coupons in one of two modes chosen by request_type. Mode 0 shows all of the user's coupons
 * page by page. Any other value fetches the coupons usable for the given service_id and shop_id
 * and shows a "no coupon" button. loadData builds the request for the current mode, and
 * handleMessage merges each reply into couponList. returnSelectedCoupon sends the chosen coupon's
 * id, label, price and type back to the caller. anim_type 1 switches the enter and exit
 * animations.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.request.meir.GetCouponReq;
import com.telsazo.beautifulfan.request.meir.GetOrderCouponReq;
import com.telsazo.beautifulfan.response.user.CouponListInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券界面.
 *
 */
public class MyCouponActivity extends XListPagedActivity {

    /** 请求类型： 0-个人中心 其他-订单中选择优惠券 **/
    int requestType;

    /** 列表数据List **/
    public List<CouponListInfo.CouponListItemInfo> couponList = new ArrayList<>();

    /** 列表数据适配器 **/
    CouponAdapter couponAdapter;

    /** 打开方式 **/
    int animType;

    /** 服务id **/
    String serviceId;
    /** 需要传递的参数：商家id  **/
    String shopId;

    /** 请求标识-获取优惠券 **/
    private final int msgGetCoupons = 1;

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onRightDone(View v) {
        super.onRightDone(v);
        returnSelectedCoupon(null);// 不使用优惠券
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // animType is read before super.onCreate, so animateEnter is already false when the base
        // class's creation code runs.
        animType = getIntent().getIntExtra("anim_type", 0);
        if (animType == 1) {
            animateEnter = false;
        }
        super.onCreate(savedInstanceState);
        requestType = getIntent().getIntExtra("request_type", 0);
        if (requestType == 0) {
            setTitleText("优惠券");
        } else {
            setTitleText("请选择优惠券");
            // The right button calls returnSelectedCoupon(null), meaning no coupon is used.
            setRightText("不使用券");
            serviceId = getIntent().getStringExtra("service_id");//服务ID
            shopId = getIntent().getStringExtra("shop_id");//商家ID
        }
        fetchCoupons();
    }

    @Override
    public void initViews() {
        listView = (XListView) findViewById(R.id.my_coupon_listview);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        couponAdapter = new CouponAdapter(this);
        listView.setAdapter(couponAdapter);
        setEmptyText(listView, "暂无优惠券");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case  msgGetCoupons:
                CouponListInfo info = (CouponListInfo) msg.obj;
                if (info.isSuccess()) {
                    // An empty count is treated as one complete, unpaged list. The list is
                    // replaced and pull-to-load stays off. With a count, the first page (offset 0)
                    // sets totalCount and clears the list, and later pages are appended.
                    if (StringUtils.isEmpty(info.data.count)) {
                        couponList.clear();
                        couponList.addAll(info.data.list);
                        showNoMoreCoupons();
                    } else {
                        if (offset == 0) {
                            totalCount = Integer.parseInt(info.data.count);
                            couponList.clear();
                        }
                        couponList.addAll(info.data.list);
                        refreshList();
                    }
                } else {
                    showToast(info.getMsg());
                }
                // Runs after both success and failure, so the list's refresh state is updated
                // either way.
                scheduleRefresh();
                break;
        }
    }

    /**
     * 加载优惠券列表
     */
    public void fetchCoupons() {
        resetPaging();
    }

    /**
     * 获取优惠券
     */
    @Override
    public void loadData(int page) {
        super.loadData(page);
        if (requestType == 0) {//从个人中心进入，展示所有优惠券信息
            GetCouponReq getCouponReq = new GetCouponReq();
            // Only the profile-mode request carries the page. The order-mode request sends service
            // and shop ids and no offset.
            getCouponReq.offset = page;
            appConfig.getCouponList(uiHandler, msgGetCoupons, getCouponReq);
        } else {//订单中选择优惠券
            GetOrderCouponReq getCouponReq = new GetOrderCouponReq();
            getCouponReq.goodsId_count = serviceId;
            getCouponReq.sid = shopId;
            appConfig.getOrderUsableCoupons(uiHandler, msgGetCoupons, getCouponReq);
        }
    }

    /**
     * 点击对应的优惠券，将其优惠券id、详情、金额回传给订单确认界面
     *
     * @param selected_coupon 选中的优惠券
     */
    void returnSelectedCoupon(CouponListInfo.CouponListItemInfo selected_coupon) {
        // All four values stay null when no coupon is chosen, so the caller receives null extras.
        String couponID = null;
        String couponInfo = null;
        String couponPrice = null;
        String couponType = null;
        //如果使用优惠券时,则获取优惠券id备订单使用
        if(selected_coupon != null){
            couponID = selected_coupon.id;
            couponPrice = selected_coupon.price;
            couponType = selected_coupon.type;
            String str1 = selected_coupon.coupon_title;
            String str2 = StringUtils.formatCouponValue(couponType, couponPrice);
            // The label is the coupon title followed by the value from formatCouponValue in
            // parentheses, for example a title "T" and a value "V" give "T(V)".
            couponInfo = str1 + "(" + str2 + ")";
        }
        // Only request type 2 returns a result and closes the screen. For any other type this
        // method does nothing after building the values.
        if (requestType == 2) {
            Intent eintent = new Intent(this, OrderEnsureActivity.class);
            eintent.putExtra("coupon_id", couponID);
            eintent.putExtra("coupon_info", couponInfo);
            eintent.putExtra("coupon_price", couponPrice);
            eintent.putExtra("coupon_type", couponType);
            setResult(RESULT_OK, eintent);
            onBackPressed();
        }
    }

    /** 刷新当前View **/
    public void refreshList() {
        updatePageState();
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * No more coupons
     */
    public void showNoMoreCoupons() {
        listView.setPullLoadEnable(false);
        // Notify adapter of changed data
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // With anim_type 1 the activity finishes with a fade-in and slide-out-to-bottom
        // transition, which is applied right after finish. Every other value uses the default back
        // behavior.
        switch (animType) {
            case 1 :
                finish();
                overridePendingTransition(R.anim.push_alpha_in, R.anim.push_bottom_out);
                break;
            default :
                super.onBackPressed();
        }
    }
}
