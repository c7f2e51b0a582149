/*
 * Pays for one order with WeChat Pay or Alipay, optionally using the account balance for part of
 * the price. On create it reads the order from the intent and sends a prepare request, whose reply
 * supplies the balance. The amount due is redrawn whenever the payment method or the balance box
 * changes. Submitting disables the button and sends the chosen pay request. A reply carrying an
 * exchange_code opens the success screen; otherwise the returned query starts the WeChat or Alipay
 * flow. A "pay_success" receiver is held from onCreate to onDestroy.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.OrderPayReq;
import com.telsazo.beautifulfan.request.meir.PrepareOrderPayReq;
import com.telsazo.beautifulfan.response.meir.AliPayResult;
import com.telsazo.beautifulfan.response.meir.OrderPayResult;
import com.telsazo.beautifulfan.response.meir.PreparePayOrderResult;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 订单支付页面
 */
public class OrderPayActivity extends BaseActivity {
    View wxLayout;
    View zfbLayout;
    View balanceLayout;
    CheckBox wxCheckBox;
    CheckBox zfbCheckBox;
    CheckBox balanceCheckBox;
    TextView priceText;
    TextView commitText;
    TextView balanceText;
    /**
     * Starts at 0 until a payment method row is tapped; refreshPriceText treats every value other
     * than 1 as WeChat.
     */
    int payType;//1支付宝支付 2微信支付
    String orderId;
    double totalPrice;
    double balance;
    /**
     * String form of min(totalPrice, balance). Only the prepare reply sets it, so it is null
     * before that reply arrives. It is sent as the balance to use when the balance box is checked.
     */
    String balanceUsed;

    PayResultReceiver payReceiver;

    /**
     * Comes from the delivery_type extra (default 1) and is passed on unchanged to the success
     * screen.
     */
    private int deliveryType;

    private TextView wxNumText;
    private TextView zfbNumText;

    /* =====================================  Handler =========================================== */
    private final int MSG_WX_PAY = 1;
    /**
     * Each request passes one of these as its what code, so handleMessage can tell the replies
     * apart.
     */
    private final int MSG_ALI_PAY = 2;
    private final int MSG_PREPARE = 3;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_WX_PAY:
                OrderPayResult wxResult = (OrderPayResult) msg.obj;
                if (wxResult.isSuccess()) {
                    OrderPayResult.OrderPayData wxData = wxResult.data;
                    // With a non-empty exchange_code the order goes straight to the success screen
                    // and no WeChat request is made.
                    if (StringUtils.isNotEmpty(wxData.exchange_code)) {
                        openOrderSuccess(orderId);
                    } else {
                        startWxPay(wxData.wx_query);
                    }
                } else {
                    showToast(wxResult.getMsg());
                    // A failure restores the button so the user can submit again.
                    enableCommit();
                }
                break;
            case MSG_ALI_PAY:
                AliPayResult aliResult = (AliPayResult) msg.obj;
                if (aliResult.isSuccess()) {
                    AliPayResult.AliPayData aliData = aliResult.data;
                    if (StringUtils.isNotEmpty(aliData.exchange_code)) {
                        openOrderSuccess(orderId);
                    } else {
                        startAliPay(aliData.ali_query);
                    }
                } else {
                    showToast(aliResult.getMsg());
                    enableCommit();
                }
                break;
            case MSG_PREPARE:
                PreparePayOrderResult result = (PreparePayOrderResult) msg.obj;
                if (result.isSuccess()) {
                    /** 解析数据 */
                    if (StringUtils.isEmpty(result.data.balance)) {
                        //余额为空
                        balance = 0;
                    } else {
                        balance = NumberUtils.parseRoundedDouble(result.data.balance);
                    }

                    //余额抵扣金额事先算好
                    if (totalPrice < balance) {
                        // Balance use is capped at the price. Example: a total of 50.0 with a
                        // balance of 80.0 uses "50.0"; a total of 100.0 with a balance of 30.5
                        // uses "30.5".
                        balanceUsed = String.valueOf(totalPrice);
                    } else {
                        balanceUsed = String.valueOf(balance);
                    }

                    String template = getResources().getString(R.string.balance_pay_money);
                    // The label shows the balance string as returned, not the parsed value.
                    balanceText.setText(String.format(template, result.data.balance));

                    // payType is still 0 here unless a row was tapped, so the amount lands in the
                    // WeChat row.
                    refreshPriceText();
                } else {
                    showToast(result.getMsg());
                }
                break;
        }
    }

    /* ===================================== 支付宝支付过程 ===========================================*/

    Handler handler3 = new PayResultHandler(this);

    private void startAliPay(String queryStr) {
        final String orderInfo = queryStr;
        // PayRunnable receives this activity and the order string, and it runs on a new thread
        // rather than the UI thread.
        Runnable payRunnable = new PayRunnable(this, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /* ===================================== 微信支付 过程 =========================================== */
    private void startWxPay(OrderPayResult.WxQuery query) {

        // A null query sends nothing, and the button stays disabled until onResume re-enables it.
        if (query != null) {
            PayReq request = new PayReq();
            request.appId = query.appid;
            request.partnerId = query.partnerid;
            request.prepayId = query.prepayid;
            request.packageValue = query.wxpackage;
            request.nonceStr = query.noncestr;
            request.timeStamp = query.timestamp;
            request.sign = query.sign;
            wxApi.sendReq(request);
        }
    }

    /* ===================================== 网络请求部分 =========================================== */

    /**
     * 订单预申请
     */
    private void prepareOrder() {
        PrepareOrderPayReq params = new PrepareOrderPayReq();
        params.orderid = this.orderId;
        appConfig.prepareOrderPay(uiHandler, MSG_PREPARE, params);
    }

    private void submitOrder() {
        OrderPayReq params = new OrderPayReq();
        params.orderid = this.orderId;
        params.pay_type = this.payType;
        // The balance is sent only when its box is checked, and the value is the capped amount
        // from the prepare reply.
        if (balanceCheckBox.isChecked()) {
            params.balance = this.balanceUsed;
        }
        // Unlike submitAliPay, this also sends pay_type; the reply comes back as MSG_WX_PAY.
        appConfig.payByWechat(uiHandler, MSG_WX_PAY, params);
    }

    private void submitAliPay() {
        OrderPayReq params = new OrderPayReq();
        params.orderid = this.orderId;
        if (balanceCheckBox.isChecked()) {
            params.balance = this.balanceUsed;
        }
        appConfig.payByAlipay(uiHandler, MSG_ALI_PAY, params);
    }

    /**
     * 还原原始状态
     */
     final void enableCommit() {
        // The button text doubles as the paying flag that onResume checks, so the text and
        // clickability must change together.
        commitText.setText(getStringById(R.string.ensure_pay));
        commitText.setClickable(true);
    }

    /**
     * 禁用提交按钮
     */
    private void disableCommit() {
        commitText.setText(getStringById(R.string.ensure_pay_inpaying));
        commitText.setClickable(false);
    }

    /**
     * 当改变支付方式或勾选余额抵扣时订单支付金额动态改变
     */
    private void refreshPriceText() {
        String str; //有无余额抵扣显示不同的支付金额
        if (balanceCheckBox.isChecked()) {
            // With the balance applied, a total of 100.0 and a balanceUsed of "30.5" gives 69.5
            // before roundTwoDecimals and the 元 suffix.
            str = NumberUtils.roundTwoDecimals(NumberUtils.roundTwoDecimals(totalPrice) - NumberUtils.parseRoundedDouble(balanceUsed)) + "元";
        } else {
            str = NumberUtils.roundTwoDecimals(NumberUtils.roundTwoDecimals(totalPrice)) + "元";
        }
        //显示支付金额
        if (payType == 1) {
            // Only the selected method's row shows the amount; the other row is hidden.
            wxNumText.setVisibility(View.GONE);
            zfbNumText.setVisibility(View.VISIBLE);
            zfbNumText.setText(str);
        } else {
            zfbNumText.setVisibility(View.GONE);
            wxNumText.setVisibility(View.VISIBLE);
            wxNumText.setText(str);
        }
    }

    protected void openOrderSuccess(String orderId) {
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("delivery_type", deliveryType);
        startActivity(intent);
        // Finishing removes the pay screen from the back stack, so pressing Back on the success
        // screen does not return here.
        finish();
    }

    @Override
    public void refresh() {
        setTitleText("订单支付");
        wxLayout = findViewById(R.id.order_pay_wx_layout);
        zfbLayout = findViewById(R.id.order_pay_zfb_layout);
        wxCheckBox = (CheckBox) findViewById(R.id.order_pay_wx_checkBox);
        zfbCheckBox = (CheckBox) findViewById(R.id.order_pay_zfb_checkBox);

        priceText = (TextView) findViewById(R.id.order_pay_priceTv);
        balanceText = (TextView) findViewById(R.id.order_pay_balance_numtv);
        balanceLayout = findViewById(R.id.order_pay_balance_layout);
        balanceCheckBox = (CheckBox) findViewById(R.id.order_pay_balance_checkBox);
        commitText = (TextView) findViewById(R.id.order_pay_commit_tv);
        wxNumText = (TextView) findViewById(R.id.order_pay_wx_numtv);
        zfbNumText = (TextView) findViewById(R.id.order_pay_zfb_numtv);

        commitText.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        commitText.setClickable(true);
    }

    public void loadIntentData() {
        // Reads delivery_type (default 1), order_id and total_price (default 0.00), then sends the
        // prepare request at once with this order id.
        deliveryType = getIntent().getIntExtra("delivery_type", 1);
        orderId = getIntent().getStringExtra("order_id");
        totalPrice = getIntent().getDoubleExtra("total_price", 0.00);
        priceText.setText(StringUtils.formatPrice(Double.valueOf(totalPrice)));
        prepareOrder();
    }

    @Override
    public int getCount() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //微信与支付宝二选一，余额抵扣可另外勾选
            case R.id.order_pay_wx_layout:
                if (!wxCheckBox.isChecked()) {
                    wxCheckBox.setChecked(true);
                }
                if (zfbCheckBox.isChecked()) {
                    zfbCheckBox.setChecked(false);
                }
                // payType follows the checked box, and the price text moves to this row.
                payType = 2;
                refreshPriceText();
                break;
            case R.id.order_pay_zfb_layout:
                if (!zfbCheckBox.isChecked()) {
                    zfbCheckBox.setChecked(true);
                }
                if (wxCheckBox.isChecked()) {
                    wxCheckBox.setChecked(false);
                }
                payType = 1;
                refreshPriceText();
                break;
            case R.id.order_pay_balance_layout:
                balanceCheckBox.setChecked(!balanceCheckBox.isChecked()); //反转
                refreshPriceText();
                break;
            case R.id.order_pay_commit_tv:
                if (wxCheckBox.isChecked() || zfbCheckBox.isChecked()) { // 必须选择支付方式  (余额支付并不是支付方式)
                    // The button is disabled before sending so repeated taps cannot submit twice;
                    // a failure reply or onResume re-enables it.
                    disableCommit();
                    if (payType == 1) {
                        submitAliPay();
                    } else {
                        // Any payType other than 1 takes the WeChat request.
                        submitOrder();
                    }
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
        registerWeChat();

        payReceiver = new PayResultReceiver(this);
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("pay_success");
        // WXPayEntryActivity sends this broadcast to this package only.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // The export flag exists from API 33 on. Apps targeting API 34 and above must pass it
            // for non-system actions, or registration throws.
            registerReceiver(payReceiver, itFilter, RECEIVER_NOT_EXPORTED);
        } else {
            // Older releases have no export flag, so the plain overload is used.
            registerReceiver(payReceiver, itFilter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(payReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any resume while the button shows the paying text re-enables it, for example when coming
        // back from the payment client. The check relies on the exact text set by disableCommit.
        if(commitText.getText().equals(getStringById(R.string.ensure_pay_inpaying))) {
            enableCommit();
        }
    }
}
