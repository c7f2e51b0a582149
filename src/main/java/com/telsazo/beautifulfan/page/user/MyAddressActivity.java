/*
 * Edits an existing shipping address or creates a new one, and can hand the saved address back to
 * the screen that opened it. onCreate reads request_type, then initComponents picks either a blank
 * item or the serialized "address" extra, and initDisplay fills the inputs from it. Tapping the
 * area text opens a reusable province/city/district picker dialog. The done button validates the
 * inputs, and only if a text input changed it sends an update request (when an id is known) or an
 * add request through appConfig with uiHandler. handleMessage receives the SetAddressResult and
 * either just closes or returns the saved address with RESULT_OK.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorrenia.android.city.CityPicker;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.request.user.SetAddressReq;
import com.telsazo.beautifulfan.request.user.SetAddressResult;
import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 我的收货地址界面.
 *
 */
public class MyAddressActivity extends BaseActivity implements TextWatcher {
    /** 请求标识-修改收货地址 **/
    final int msgUpdateAddress = 1;
    /** 请求标识-新增收货地址 **/
    final int msgAddAddress = 2;
    /** 收件人输入框 **/
    EditText consigneeEt;
    /** 电话输入框 **/
    EditText phoneEt;
    /** 详细地址输入框 **/
    EditText detailEt;
    /** 所在地区 (省市区) **/
    TextView areaTv;
    /** 收件人 **/
    String receiver;
    /** 手机号码 **/
    String contact;
    /** 详细地址 **/
    String detailAddress;
    /** 所在地区(省市区) **/
    String areaText;
    /** 所在地区(省) **/
    String province;
    /** 所在地区(市) **/
    String city;
    /** 所在地区(区) **/
    String district;
    /** 收货地址id **/
    String addressId;
    /** 要编辑的地址 **/
    MyAddressListInfo.MyAddressListItemInfo editAddress;
    /** 是否有改动 **/
    boolean changed;
    /** 请求类型 - 0直接返回 其他则将地址回传给订单确认界面 **/
    int requestType;
    /** 用户对象 **/
    UserInfo userInfo;
    /** 省市对话框 **/
    Dialog cityDialog;
    /** 省市区选择器 **/
    CityPicker cityPicker;
    /** 动作类型: 1新增收货地址 其他编辑收货地址 */
    private int actionType;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_addr_provincialp_city_tv :
                showCityPicker();// 点击所在地区
                break;
            default :
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which in handleMessage means close without passing the address
        // back.
        requestType = getIntent().getIntExtra("request_type", 0);
        initComponents();// 初始化界面组件
    }

    @Override
    public void initViews() {
        setRightText(getStringById(R.string.complete));// 完成
        consigneeEt = (EditText) findViewById(R.id.my_addr_consignee_et);// 收件人
        phoneEt = (EditText) findViewById(R.id.my_addr_phone_et); // 电话
        detailEt = (EditText) findViewById(R.id.my_addr_detail_et); // 详细地址
        areaTv = (TextView) findViewById(R.id.my_addr_provincialp_city_tv);// 所在地区(省市区)
        areaTv.setOnClickListener(this);
        changed = false;
    }

    public void initComponents() {
        // A missing extra gives 1, so the screen defaults to adding a new address.
        actionType = getIntent().getIntExtra("action_type", 1);
        if (actionType == 1) {
            // A blank item keeps editAddress non-null in add mode, so later reads of it need no
            // null check.
            editAddress = new MyAddressListInfo().new MyAddressListItemInfo();
        } else {
            editAddress = (MyAddressListInfo.MyAddressListItemInfo) getIntent()
                    .getSerializableExtra("address");
        }
        // initDisplay writes into the inputs found in initViews, so those views must already be
        // bound when this runs.
        initDisplay();// 初始化显示
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case msgUpdateAddress :
            case msgAddAddress :
                SetAddressResult addrResult = (SetAddressResult) msg.obj;
                // Both the update reply and the add reply share this path; only the toast text
                // depends on which request was sent.
                if (addrResult.isSuccess()) {
                    if (msg.what == msgUpdateAddress) {
                        showToast("修改收货地址成功");
                    } else {
                        showToast("新增收货地址成功");
                    }
                    // The server returns the saved address id in data, and that id becomes the id
                    // of the address returned below.
                    addressId = addrResult.data;
                    if (requestType == 0) {
                        onBackPressed();
                    } else {
                        Intent ei = new Intent(this, OrderEnsureActivity.class);
                        // A fresh item is built from the values that onRightDone validated, so the
                        // caller receives the edited text rather than the values first loaded into
                        // editAddress.
                        MyAddressListInfo.MyAddressListItemInfo address = new MyAddressListInfo().new MyAddressListItemInfo();
                        address.receiver = receiver;
                        address.contact = contact;
                        address.area1 = province;
                        address.area2 = city;
                        address.area3 = district;
                        address.detail = detailAddress;
                        address.id = addressId;
                        ei.putExtra("data", address);
                        // The result is set before onBackPressed so it is attached when the
                        // activity finishes.
                        setResult(RESULT_OK, ei);
                        onBackPressed();
                    }
                } else {
                    showToast(addrResult.getMsg());
                }
                break;
            default :
                break;
        }
    }

    /**
     * 初始化显示
     */
    public void initDisplay() {
        // In add mode the phone input is prefilled with the logged-in user's tel when a user
        // object exists, and every other input starts empty.
        if (actionType == 1) {// 如果是新增地址,则大部分信息均为空
            setTitleText(getStringById(R.string.add_my_address));// 设置标题
            consigneeEt.setText("");// 收货人
            userInfo = app.getUserInfo();
            if (userInfo != null) {
                phoneEt.setText(userInfo.tel);
            } else {
                phoneEt.setText("");
            }
            areaTv.setText("");// 所在地区
            detailEt.setText("");// 详细地址
        } else {
            setTitleText(getStringById(R.string.edit_my_address));// 设置标题
            addressId = editAddress.id;
            receiver = editAddress.receiver;
            contact = editAddress.contact;
            detailAddress = editAddress.detail;
            province = editAddress.area1;
            city = editAddress.area2;
            district = editAddress.area3;
            // The three parts are joined with single spaces; for example province "P", city "C"
            // and district "D" give "P C D".
            areaText = province + " " + city + " " + district;

            consigneeEt.setText(receiver);// 收货人
            phoneEt.setText(contact);// 电话
            areaTv.setText(areaText);// 所在地区(省市区)
            detailEt.setText(detailAddress);// 详细地址
        }
        // The watchers are attached only after the initial setText calls, so filling the form does
        // not mark it as changed.
        consigneeEt.addTextChangedListener(this);
        phoneEt.addTextChangedListener(this);
        detailEt.addTextChangedListener(this);
    }

    @Override
    public void onRightDone(View view) {// 当点击完成,统计所有信息
        super.onRightDone(view);
        // checkInput also copies the trimmed input text into receiver, contact, detailAddress and
        // areaText, and the request below reads those fields. Province, city and district are not
        // read from the views here; they keep the values already stored in the fields.
        if (checkInput()) {// 信息填写无误
            // Only edits to the three watched inputs set changed. With no such edit the screen
            // just closes and sends no request.
            if (changed) {
                SetAddressReq addressReq = new SetAddressReq();
                addressReq.receiver = receiver;
                addressReq.contact = contact;
                addressReq.area1 = province;
                addressReq.area2 = city;
                addressReq.area3 = district;
                addressReq.detail = detailAddress;
                // A non-empty addressId means edit mode, and the item's existing default flag is
                // kept. Otherwise the address is added with an empty id and is_default 0.
                if (StringUtils.isNotEmpty(addressId)) {
                    addressReq.id = addressId;// 存在收货地址id,则说明是编辑收货地址
                    addressReq.is_default = editAddress.is_default;
                    appConfig.updateAddress(uiHandler, msgUpdateAddress, addressReq);
                } else {
                    addressReq.id = "";
                    addressReq.is_default = 0;
                    appConfig.addAddress(uiHandler, msgAddAddress, addressReq);
                }
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * 校验信息是否填写完整
     * 
     * @return 填写完整时为 true
     */
    private boolean checkInput() {
        // The checks run in a fixed order (receiver, phone, detail, area), and only the first
        // missing one is reported. For example, if both receiver and phone are blank, only the
        // receiver toast is shown.
        boolean boo = false;
        receiver = consigneeEt.getText().toString().trim();// 收货人
        contact = phoneEt.getText().toString().trim();// 手机号码
        detailAddress = detailEt.getText().toString().trim();// 详细地址
        areaText = areaTv.getText().toString().trim();// 所在地区
        if (StringUtils.isEmpty(receiver)) {
            showToast("请填写收货人");
        } else if (StringUtils.isEmpty(contact)) {
            showToast("请填写手机号码");
        } else if (StringUtils.isEmpty(detailAddress)) {
            showToast("请填写详细地址");
        } else if (StringUtils.isEmpty(areaText)) {
            showToast("请填写省市区信息");
        } else {
            boo = true;
        }
        return boo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in a watched input sets the flag. Nothing here sets it back to false; only
        // initViews does.
        changed = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /** 点击选择省市按钮 **/
    public void showCityPicker() {
        // The dialog is built once and reused. The buttons and picker are looked up again and
        // their listeners reattached on every call.
        if (cityDialog == null) {
            cityDialog = new Dialog(this, R.style.MyDialog);
            cityDialog.setContentView(R.layout.provice_city_select_layout);
        }
        TextView tv_cancel = (TextView) cityDialog
                .findViewById(R.id.input_ifdo_cancel);
        TextView tv_confirm = (TextView) cityDialog
                .findViewById(R.id.input_ifdo_confirm);
        cityPicker = (CityPicker) cityDialog
                .findViewById(R.id.citypicker);
        tv_cancel.setOnClickListener(new AddressDismissListener(this));
        tv_confirm.setOnClickListener(new AddressPickConfirmListener(this));
        // The previous selection is restored only when a province is already stored, as in edit
        // mode.
        if (StringUtils.isNotEmpty(province)) {
            cityPicker.setPlace(province, city, district);// 恢复显示原先的所选择的省市区
        }
        cityDialog.show();
    }
}
