/*
 * Shows one tab of the user's cards as a pull-to-refresh list. onCreateView reads the tab number,
 * builds the adapter and restarts paging. loadData sends a card request whose reply comes back as
 * message 1, and onMessage merges that page into the adapter. The offset, totalCount, list view,
 * loader and handler come from the ListFragment base class.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.listing.ListFragment;
import com.telsazo.beautifulfan.request.meir.GetCardReq;
import com.telsazo.beautifulfan.response.meir.MycardListInfo;
import com.telsazo.beautifulfan.response.meir.MycardListInfo.MycardListItemInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class BeautyCardListFragment extends ListFragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";
	private int sectionNumber;
	private BeautyCardAdapter adapter;
	List<MycardListItemInfo> items;
	private final int initialPage = 1;

	MyBeautyCardActivity activity;

	/**
	 * Puts the tab number into the arguments so it survives when the system recreates the fragment
	 * through the no-argument constructor.
	 */
	public BeautyCardListFragment(MyBeautyCardActivity activity, int sectionNumber) {
		this.activity = activity;
		items = new ArrayList<MycardListItemInfo>();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		setArguments(args);
	}

	/**
	 * Used by the system when it recreates the fragment; the activity is taken from the host
	 * in onCreateView and the section number comes from the saved arguments.
	 */
	public BeautyCardListFragment() {
		items = new ArrayList<MycardListItemInfo>();
	}

	/**
	 * Starts from the first page through the base class's resetPaging.
	 */
	private void requestData() {
		resetPaging();
	}

	/**
	 * Updates the base class's paging state before redrawing, so the list reflects the new item
	 * count.
	 */
	private void refreshList() {
		updatePageState();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		// Message 1 is the reply to the request sent in loadData.
		case 1:
			MycardListInfo myCardListInfo = (MycardListInfo) msg.obj;
			if (myCardListInfo.isSuccess()) {
				// An offset of 0 means a first page or a refresh: the total is parsed from the
				// reply's count and old rows are dropped before the new ones are added.
				if (offset == 0) {
					totalCount = Integer
							.parseInt(myCardListInfo.data.count);
					adapter.clearItems();
				}
				// An empty first page leaves the list empty, while an empty later page adds
				// nothing.
				if (CollectionUtils.isNotEmpty(myCardListInfo.data.list))
					adapter.addItems(myCardListInfo.data.list);
				else if (offset == 0)
					adapter.clearItems();
				refreshList();
			} else {
				// A failed reply keeps the current rows and only shows the server's message.
				activity.showToast(myCardListInfo.getMsg());
			}
			// Called for both success and failure.
			scheduleRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetCardReq getCardReq = new GetCardReq();
		getCardReq.offset = offset;

		// Tab 0 requests type 1 and tab 1 requests type 0; any other section number leaves the
		// type field unset.
		switch (sectionNumber) {
		case 0:
			getCardReq.type = 1;
			break;
		case 1:
			getCardReq.type = 0;
			break;
		}
		// The 1 passed here is the message code that onMessage handles.
		loader.getMyCardSales(messageHandler, 1, getCardReq);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads the host activity again so the fragment also works after recreation, when the
		// no-argument constructor left activity unset.
		activity = (MyBeautyCardActivity) getActivity();
		View rootView = inflater.inflate(R.layout.fragment_my_beauty_card,
				container, false);
		listView = (XListView) rootView.findViewById(R.id.beautycard_order_listview);
		// Pull-up loading of more pages is turned off for this list.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		// Read before the adapter status is set and before requestData, because both the row
		// colors and loadData's request type depend on it.
		sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);

		adapter = new BeautyCardAdapter(activity);
		adapter.setStatus(sectionNumber);
		listView.setAdapter(adapter);
		requestData();
		return rootView;
	}

}
