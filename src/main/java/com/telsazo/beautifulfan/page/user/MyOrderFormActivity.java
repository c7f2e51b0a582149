/*
 * Shows a paged list of the user's orders, filtered by the tab chosen in a top type bar. The tab
 * index is mapped to orderState, which is sent with each page request, and every tab change
 * restarts paging from the first page. handleMessage handles three replies on uiHandler: the order
 * list, and the results of cancel and delete requests. A successful cancel or delete reloads from
 * the start. The adapter is given appConfig and uiHandler. A result from request code 1 with
 * RESULT_OK also reloads the list.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.telsazo.beautifulfan.adapter.OrderListAdapter;
import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.user.GetMyorderListRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.OnTypeChangeListener;
import com.telsazo.beautifulfan.widget.TopTypeView;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面 .
 */
public class MyOrderFormActivity extends XListPagedActivity implements
        OnTypeChangeListener {
    /** 列表数据适配器 **/
    OrderListAdapter orderAdapter;
    /** 需要用到的请求标识 1.获取订单列表 2.取消订单 3.删除订单  **/
    private final int msgGetOrders = 1, msgCancelOrder = 2, msgDeleteOrder = 3;
    /** 订单状态分类列表 **/
    String[] orderTypes;
    /** 打开方式 **/
    int openType;
    /** 顶部状态栏 **/
    TopTypeView typeView;
    /** 当前显示的分类序列号 **/
    private int currentIndex = 0;
    /** 订单状态 **/
    int orderState = -1;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorderform;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.my_orderform));
        typeView = (TopTypeView) findViewById(R.id.tab2);
        typeView.setSetIndexInterface(this);
        listView = (XListView) findViewById(R.id.myorder_listview);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        List<String> test = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            test.add("");
        }
        orderAdapter = new OrderListAdapter(this, imageLoader, appConfig, uiHandler);
        listView.setAdapter(orderAdapter);
        setEmptyText(listView, "暂无订单");
    }

    /**
     * 加载分类数据
     */
    private void loadOrderTypes() {
        orderTypes = getResources()
                .getStringArray(R.array.order_types);
        typeView.setTypeList(orderTypes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload; any other result leaves the list
        // as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resetPaging();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递过来的订单types，进行状态分类显示
        openType = getIntent().getIntExtra("type", 0);
        // The tab labels are loaded before any setIndex call below.
        loadOrderTypes();
        switch (openType) {
            case 1 :
                typeView.setIndex(0);
                onTypeChange(0);
                break;
            case 2 :
                typeView.setIndex(1);
                break;
            case 3 :
                typeView.setIndex(2);
                break;
            case 4 :
                typeView.setIndex(3);
                break;
            default :
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case msgGetOrders : // 获取订单列表
                MyOrderListInfo ofinfo = (MyOrderListInfo) msg.obj;
                if(ofinfo.isSuccess()){
                    // The first page takes totalCount from the reply's count and empties the
                    // adapter. Later pages only append.
                    if (offset == 0) {
                        totalCount = Integer.parseInt(ofinfo.data.count);
                        orderAdapter.clear();
                    }
                    if (CollectionUtils.isNotEmpty(ofinfo.data.list)) {
                        orderAdapter.addItems(ofinfo.data.list);
                    } else if (offset == 0) {
                        orderAdapter.clear();
                    }
                    refreshList();
                }else{
                    showToast(ofinfo.getMsg());
                }
                scheduleRefresh();
                break;
            case msgCancelOrder : // 取消订单
                CommonResult cresult = (CommonResult) msg.obj;
                if (cresult.isSuccess()) {
                    showToast("取消成功");
                    // A successful cancel reloads from the first page, so the list shows the
                    // order's new state.
                    resetPaging();
                } else {
                    showToast(cresult.getMsg());
                }
                break;
            case msgDeleteOrder : // 删除订单
                CommonResult dresult = (CommonResult) msg.obj;
                if (dresult.isSuccess()) {
                    showToast("删除成功");
                    // A successful delete reloads from the first page, so the removed order
                    // disappears from the list.
                    resetPaging();
                } else {
                    showToast(dresult.getMsg());
                }
                break;
            default :
                break;
        }
    }

    @Override
    public void onTypeChange(int index) {
        // Tab 0 means all orders (-1), and tabs 1 to 3 map to states 1 to 3. Any other index keeps
        // the previous state but still restarts paging.
        switch (index) {
            case 0:
                orderState = -1;
                break;
            case 1 :
                orderState = 1;
                break;
            case 2 :
                orderState = 2;
                break;
            case 3 :
                orderState = 3;
                break;
            default :
                break;
        }
        resetPaging();
    }

    /** 内容重新刷新 **/
    public void refreshList() {
        updatePageState();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadData(int page) {
        super.loadData(page);
        GetMyorderListRequest req = new GetMyorderListRequest();
        req.offset = page;
        req.state = orderState;
        // Each request asks for pageSize orders from the given offset, filtered by the current
        // orderState.
        req.count = pageSize;
        appConfig.getMyOrderList(uiHandler, msgGetOrders, req);
    }
}
