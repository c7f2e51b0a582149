/*
 * Coin history of the user in an expandable list, grouped by key, under a header with avatar,
 * nickname, coin balance and an underlined rules link. loadData requests pageSize (5) entries from
 * the offset. handleMessage merges each page's map into itemsByGroup. refreshGroups then rebuilds
 * groupKeys from the map and expands every group.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.listing.PullRefreshActivity;
import com.telsazo.beautifulfan.request.meir.GetMlbReq;
import com.telsazo.beautifulfan.response.meir.MlbInfo;
import com.telsazo.beautifulfan.response.meir.MlbInfo.MlbItemInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeilbActivity extends PullRefreshActivity {

	MeilbExpandableAdapter adapter;
	ExpandableListView groupList;
	ImageView headImg;
	TextView nameText, mlbText, ruleText;
	UserInfo userInfo;

	private final int requestCode = 1;

	/**
	 * LinkedHashMap keeps insertion order, so groups appear in the order first received; groupKeys
	 * mirrors its keys by index.
	 */
	LinkedHashMap<String, List<MlbItemInfo>> itemsByGroup = new LinkedHashMap<String, List<MlbItemInfo>>();
	List<String> groupKeys = new ArrayList<String>();

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case requestCode:
			MlbInfo ret = (MlbInfo) msg.obj;
			if (ret.isSuccess()) {
				// Only the first page updates the coin balance and total and clears the map; later
				// pages leave the coin text as it is.
				if (offset == 0) {

					mlbText.setText("美丽币：" + ret.data.coin);

					totalCount = Integer.parseInt(ret.data.count);
					itemsByGroup.clear();
				}
				if (ret.data.list != null) {
					// Merges pages by key. If a later page repeats a key, its items are appended
					// to the earlier list for that key.
					for (Map.Entry<String, ? extends List<MlbItemInfo>> entry : ret.data.list.entrySet()) {
						List<MlbItemInfo> existing = itemsByGroup.get(entry.getKey());
						if (existing == null) {
							// The first list for a key is stored as received. For example, page
							// one with key A of 3 items and page two with A of 2 items gives one
							// group A with 5 items.
							itemsByGroup.put(entry.getKey(), entry.getValue());
						} else if (entry.getValue() != null) {
							existing.addAll(entry.getValue());
						}
					}
					// groupKeys is cleared because refreshGroups re-adds every key; this runs only
					// when the page has a list.
					groupKeys.clear();
					refreshGroups();
				}
			} else {
				showToast(ret.getMsg());
			}
			// Runs after both success and failure.
			scheduleRefresh(refreshLayout);
			finishRefreshing();
			break;

		default:
			break;
		}

	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetMlbReq req = new GetMlbReq();
		req.offset = offset;

		req.count = pageSize;
		appConfig.getMyCoinLog(uiHandler, requestCode, req);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// pageSize is set before resetPaging, so paging starts at 5 per page.
		pageSize = 5;
		resetPaging();
	}

	@Override
	public void refresh() {

		userInfo = pageLoader.getUserInfo();

		setTitleText(getString(R.string.my_mb_jl));

		groupList = (ExpandableListView) findViewById(R.id.mlb_expandableListView);

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.mlb_topview, null);

		headImg = (ImageView) headerView.findViewById(R.id.mlb_top_headimg);
		nameText = (TextView) headerView.findViewById(R.id.mlb_top_nameTv);
		mlbText = (TextView) headerView.findViewById(R.id.mlb_top_mlbTv);
		ruleText = (TextView) headerView.findViewById(R.id.mlb_top_rule);

		groupList.addHeaderView(headerView);

		// setFlags replaces all paint flags, so anti-aliasing is switched back on in the next
		// line.
		ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ruleText.getPaint().setAntiAlias(true);
		ruleText.setOnClickListener(this);

		// 不显示下面的箭头
		groupList.setGroupIndicator(null);
		groupList.setOnGroupClickListener(new MeilbGroupClickListener(this));

		// When userInfo is null, the header keeps its layout defaults.
		if (userInfo != null) {
			if (StringUtils.isNotEmpty(userInfo.image))
				imageLoader.displayImage(userInfo.image, headImg);

			nameText.setText(userInfo.nickname);
		}
		// A placeholder balance until the first page arrives.
		mlbText.setText("美丽币：0");
		adapter = new MeilbExpandableAdapter(this, this);

		groupList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mlb_top_rule:

			Intent intent = new Intent(this, CommonDocActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	@Override
	public int getCount() {

		return R.layout.activity_my_mlb;
	}

	/**
	 * Copies the map keys into groupKeys, calls initComponents, redraws the adapter, then expands
	 * each group index from 0 to the key count minus 1.
	 */
	public void refreshGroups() {
		for (Map.Entry<String, List<MlbItemInfo>> group : itemsByGroup
				.entrySet()) {
			String time = group.getKey();
			List<MlbItemInfo> items = group.getValue();
			groupKeys.add(time);

		}
		initComponents();
		adapter.notifyDataSetChanged();

		// Expansion comes after notifyDataSetChanged, so the group indices exist in the list.
		for (int i = 0; i < groupKeys.size(); i++) {
			groupList.expandGroup(i);
		}
	}
}
