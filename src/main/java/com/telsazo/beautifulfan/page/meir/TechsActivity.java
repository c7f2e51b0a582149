/*
 * Pages through the beauticians of one store, identified by the "store_id" extra. onCreate reads
 * that id and resets paging. loadData sends a StoreTechReq with message code 160, and
 * handleMessage fills techs from the reply and refreshes the adapter.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.StoreTechReq;
import com.telsazo.beautifulfan.response.meir.StoreTechResp;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class TechsActivity extends XListPagedActivity {

	List<StoreTechResp.Tech> techs = new ArrayList<StoreTechResp.Tech>();

	private TechAdapter techAdapter;

	public String storeId;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 160 :
				StoreTechResp replyTech = (StoreTechResp) msg.obj;
				if (replyTech.isSuccess()) {
					// With no count in the reply, each reply replaces the list and totalCount is
					// left unchanged. With a count, offset 0 sets the total and clears the list,
					// and later pages append.
					if (StringUtils.isEmpty(replyTech.data.count)) {
						techs.clear();
						techs.addAll(replyTech.data.list);
					} else {
						if (offset == 0) {
							totalCount = Integer.parseInt(replyTech.data.count);
							techs.clear();
						}
						techs.addAll(replyTech.data.list);
					}
					refreshAdapter();
				} else {
					showToast(replyTech.getMsg());
				}
				// Runs after success and failure alike.
				scheduleRefresh();
				break;
		}
	}

	@Override
	public void loadData(int offset) {
		// Only the store id and offset are sent, with no page size.
		StoreTechReq req = new StoreTechReq();
		req.sid = storeId;
		req.offset = offset;
		appConfig.getTechByStore(uiHandler, 160, req);
	}

	@Override
	public void refresh() {
		listView = (XListView) findViewById(R.id.xlist_techs);
		listView.setXListViewListener(this);
		techAdapter = new TechAdapter(this);
		listView.setAdapter(techAdapter);
		setEmptyText(listView, "暂无美容师");
	}

	@Override
	public int getCount() {
		return R.layout.activity_techs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		storeId = getIntent().getStringExtra("store_id");
		setTitleText("门店美容师");
		
		// storeId is read first, so the first request already carries it.
		reloadTechs();
	}

	public void reloadTechs() {
		resetPaging();
	}

	public void refreshAdapter() {
		updatePageState();
		techAdapter.notifyDataSetChanged();
	}
}
