/*
 * One page of HomeProductActivity's product pager, listing the user's products with the paging
 * support in ListFragment. onCreateView reads the section from the arguments and builds the
 * adapter before starting the load, so loadData and onMessage find both ready. loadData requests
 * the list as message 1, and onMessage fills the adapter from that reply. Message 2, a receipt
 * confirmation, reloads from the first page on success.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.adapter.ProductListAdapter;
import com.telsazo.beautifulfan.listing.ListFragment;
import com.telsazo.beautifulfan.request.user.GetMyproListReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MyProductListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

// 产品列表 侧滑Fragment
public class ProductListFragment extends ListFragment {

	HomeProductActivity activity;
	private final int startPage;
	ProductListAdapter adapter;
	private int section;	// 列表模块标识

	/**
	 * Stores the section as "section_number" in the arguments, where onCreateView reads it, so a
	 * recreated fragment keeps its section.
	 */
	public ProductListFragment(final HomeProductActivity activity, int section) {
		this.activity = activity;
		this.startPage = 1;

		// 创建Fragment时，绑定序号
		Bundle b = new Bundle();
		b.putInt("section_number", section);
		setArguments(b);
	}

	/**
	 * Used by the system when it recreates the fragment; the activity is taken from the host
	 * in onCreateView and section comes from the saved arguments.
	 */
	public ProductListFragment() {
		this.startPage = 1;
	}

	/**
	 * 重新加载数据
	 */
	private void reloadData() {

		resetPaging();
	}

	private void refreshAdapter() {

		updatePageState();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);

		switch (msg.what) {
		// 请求产品列表
		case 1:
			MyProductListInfo mplr = (MyProductListInfo) msg.obj;

			if (mplr.isSuccess()) {
				// 若是第一页，则设置总条目数
				if (offset == 0) {
					totalCount = Integer.parseInt(mplr.data.count);
					adapter.clear();
				}
				
				// 若此页有数据，则填充数据列表
				if (CollectionUtils.isNotEmpty(mplr.data.list)) {
					adapter.addItems(mplr.data.list);
				} else if (offset == 0) {
					adapter.clear();
				}

				refreshAdapter();

			} else {
				activity.showToast(mplr.getMsg());
			}
			
			// Reached on both the success and the failure path.
			scheduleRefresh();
			break;
			
		// 确认收货
		case 2:
			CommonResult cr = (CommonResult) msg.obj;
			if (cr.isSuccess()) {
				
				activity.showToast("确认收货成功");
				resetPaging();
			} else {
				activity.showToast(cr.getMsg());
			}
			break;
		}
	}
	
	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		
		GetMyproListReq req = new GetMyproListReq();
		req.offset = offset;
		// Section 0 requests type 2 and section 1 requests type 1; any other section leaves type
		// at its default.
		switch (section) {
		case 0:
			req.type = 2;
			break;

		case 1:
			req.type = 1;
			break;
		}
		req.count = pageSize;
		loader.getMyProductList(messageHandler, 1, req);
	}

	/**
	 * 创建视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Falls back to the host activity when the no-argument constructor was used.
		if (activity == null) {
			activity = (HomeProductActivity) getActivity();
		}

		// 视图
		View contentView = inflater.inflate(R.layout.fragment_home_product,
				container, false);

		// 列表
		listView = (XListView) contentView
				.findViewById(R.id.homepro_order_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		// 设置位置
		section = getArguments().getInt("section_number");

		// 数据适配器
		adapter = new ProductListAdapter(activity.context, activity.imageLoader,
				loader, messageHandler);
		listView.setAdapter(adapter);

		// 重新加载数据
		reloadData();

		return contentView;
	}
}
