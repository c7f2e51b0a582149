/*
 * Lists the user's skin test records page by page, using the paging of XListPagedActivity.
 * loadData asks for ten records of type 3 from the given offset, and the reply arrives as message
 * 1. A reply while offset is 0 resets totalCount and clears beautyLogItems before appending, while
 * later pages only append. refreshAdapter then updates the paging state and redraws the list from
 * beautyLogItems.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetBeautyLogReq;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo.BeautyLogItem;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

// 测肤历史列表
public class TestSkinHistoryActivity extends XListPagedActivity {
    private final int firstPage = 1;
    SkinHistoryAdapter historyAdapter;
    List<BeautyLogItem> beautyLogItems = new ArrayList<BeautyLogItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadHistory();
    }

    /**
     * 加载列表
     */
    public void loadHistory() {
        resetPaging();
    }

    @Override
    public void loadData(int offset) {
        super.loadData(offset);
        GetBeautyLogReq req = new GetBeautyLogReq();
        req.offset = offset;
        req.count = 10;
        req.type = 3;
        appConfig.getMyBeautyLog(uiHandler, 1, req);
    }

    @Override
    public void initViews() {
        setTitleText("测试记录");
        listView = (XListView) findViewById(R.id.skin_history_listview);
        // Load-more starts off. refreshAdapter calls updatePageState after every page that
        // arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        historyAdapter = new SkinHistoryAdapter(this);
        listView.setAdapter(historyAdapter);
    }

    public void refreshAdapter() {
        updatePageState();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                BeautyLogInfo res = (BeautyLogInfo) msg.obj;
                if (res.isSuccess()) {
                    // Offset 0 means a first or refreshed load, so old items are dropped instead
                    // of duplicated.
                    if (offset == 0) {
                        // The total arrives as a string, so "23" becomes 23 for totalCount.
                        totalCount = Integer.parseInt(res.data.count);
                        beautyLogItems.clear();
                    }
                    beautyLogItems.addAll(res.data.list);
                    refreshAdapter();
                } else {
                    showToast(res.getMsg());
                }
                // This runs after success and failure alike.
                scheduleRefresh();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_history;
    }
}
