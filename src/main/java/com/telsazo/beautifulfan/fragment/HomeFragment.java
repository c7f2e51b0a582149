/*
 * Builds the home tab. bindView puts a header holding the banner pager and a section layout over
 * an otherwise empty list. refresh fetches the index once and afterwards redraws from the cached
 * indexData, and handleMessage stores each successful response and hands it to showIndex.
 * showIndex rebuilds the whole header: banners, then one titled block per sort key from the
 * services, stores and techs maps, then the message box when its version differs from the saved
 * one. Pulls, and city changes or pushes seen on resume or reshow, all send message 0 to
 * refreshHandler.
 */
package com.telsazo.beautifulfan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.page.meir.ShopMeirActivity;
import com.telsazo.beautifulfan.page.user.CityActivity;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 首页, tab 0: banner carousel, then the service, store and beautician sections of v1/gmain/index
 * in the order its "sort" list gives, and the message box once per version.
 */
public class HomeFragment extends BaseLoadingActivity implements PagedListListener {

	/**
	 * Message code of the index request; it is passed to getHomeIndex and is the case label that
	 * handleMessage reacts to.
	 */
	private final int indexRequestCode = 1;

	List<MainIndexFreeInfo.MainIndexBanner> banners = new ArrayList<MainIndexFreeInfo.MainIndexBanner>();
	Dialog msgBoxDialog;
	MainIndexFreeInfo.MainIndexMsgBox msgBox;
	/**
	 * Last successful index data. refresh redraws from it instead of fetching again, and a failed
	 * reload leaves it as it was.
	 */
	MainIndexFreeInfo.MainIndexData indexData;
	Handler refreshHandler = new RefreshHandler(this);

	View rootView;
	XListView listView;
	LinearLayout sectionLayout;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.frag_home, container, false);
		return rootView;
	}

	@Override
	public void bindView(View view) {
		setTitle(getString(R.string.app_name));
		menuLeftView.setOnClickListener(this);
		rightButton.setText("搜索");
		rightLayout.setOnClickListener(this);
		listView = (XListView) view.findViewById(R.id.home_listview);
		// Guarded so the header and adapter are set up only once for this list. The adapter is an
		// empty ArrayAdapter, so the visible content is the header alone.
		if (listView.getAdapter() == null) {
			View header = LayoutInflater.from(activity).inflate(R.layout.home_header, null);
			bannerPager = (ViewPager) header.findViewById(R.id.home_banner_pager);
			sectionLayout = (LinearLayout) header.findViewById(R.id.home_section_layout);
			listView.addHeaderView(header);
			listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.home_section_title));
			// No paging, so onLoadMore does nothing.
			listView.setPullLoadEnable(false);
			listView.setXListViewListener(this);
		}
	}

	@Override
	public void refresh() {
		String city = dialogHelper.getCityName();
		menuLeftView.setText(StringUtils.isEmpty(city) ? "选择城市" : city);
		// First showing: the city-changed flag is cleared, since this fetch already uses the
		// current city, so that change does not cause a second fetch on resume.
		if (indexData == null) {
			app.setCityChanged(false);
			apiClient.getHomeIndex(messageHandler, indexRequestCode);
		} else {
			showIndex(indexData);
		}
	}

	/**
	 * Reloads the index after a pull, a city change or a push.
	 */
	public void onRefreshMessage() {
		String city = dialogHelper.getCityName();
		menuLeftView.setText(StringUtils.isEmpty(city) ? "选择城市" : city);
		apiClient.getHomeIndex(messageHandler, indexRequestCode);
	}

	@Override
	public void onRefresh() {
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public void onLoadMore() {
	}

	private void reloadIfChanged() {
		// Both flags are cleared before the reload, so one change causes one reload. The check
		// runs on resume and when the tab is shown again, because a fragment toggled by show/hide
		// gets onHiddenChanged rather than onResume.
		if (app.isCityChanged() || app.isPushReceived()) {
			app.setCityChanged(false);
			app.setPushReceived(false);
			refreshHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadIfChanged();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			reloadIfChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// The city button opens the city picker and tells it which screen asked; search opens only
		// when the host is MainActivity.
		if (v == menuLeftView) {
			Intent intent = new Intent(activity, CityActivity.class);
			intent.putExtra("fromAc", HomeFragment.class.getSimpleName());
			startActivity(intent);
		} else if (v == rightLayout && activity instanceof MainActivity) {
			((MainActivity) activity).showSearchDialog();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case indexRequestCode:
			// The pull header is reset whatever the outcome. A response without data counts as a
			// failure and only shows its message.
			listView.stopRefresh();
			MainIndexFreeInfo info = (MainIndexFreeInfo) msg.obj;
			if (info.isSuccess() && info.data != null) {
				indexData = info.data;
				showIndex(indexData);
			} else {
				showToast(info.getMsg());
			}
			break;
		}
	}

	void showIndex(MainIndexFreeInfo.MainIndexData d) {
		// A null banner list becomes an empty one, which hides the pager and stops auto scroll.
		banners = d.banner != null ? d.banner : new ArrayList<MainIndexFreeInfo.MainIndexBanner>();
		if (banners.isEmpty()) {
			bannerPager.setVisibility(View.GONE);
			stopAutoScroll();
		} else {
			bannerPager.setVisibility(View.VISIBLE);
			bannerPager.setAdapter(new BannerPagerAdapter(this));
			// starts far from both ends of the endless pager, on the first banner
			bannerPager.setCurrentItem(banners.size() * 1000, false);
			// setupBanner stops before it starts, so repeated redraws never stack auto-scroll
			// timers.
			setupBanner(bannerPager);
		}

		// Sections are rebuilt from scratch each time, so a reload does not append duplicates.
		sectionLayout.removeAllViews();
		List<String> keys = new ArrayList<String>();
		if (d.sort != null) {
			// Sort entries may be non-strings; String.valueOf turns a number 2 into the key "2"
			// that the maps use.
			for (Object key : d.sort) {
				keys.add(String.valueOf(key));
			}
		}
		// Without a sort list, all service keys come first, then store keys, then tech keys, each
		// in string order, so "10" precedes "2". The three maps must be present here.
		if (keys.isEmpty()) {
			keys.addAll(new TreeSet<String>(d.services.keySet()));
			keys.addAll(new TreeSet<String>(d.stores.keySet()));
			keys.addAll(new TreeSet<String>(d.techs.keySet()));
		}
		// A key found in more than one map renders only once, as a service before a store before a
		// tech. A key in no map is skipped, and a key repeated in sort renders twice.
		for (String key : keys) {
			if (d.services.containsKey(key)) {
				addServices(d.services.get(key));
			} else if (d.stores.containsKey(key)) {
				addStores(d.stores.get(key));
			} else if (d.techs.containsKey(key)) {
				addTechs(d.techs.get(key));
			}
		}

		msgBox = d.msgbox;
		// The version is compared as text with the saved one. showMsgBox saves it, so version 3 is
		// shown once and then skipped while the saved value stays "3".
		if (msgBox != null && !String.valueOf(msgBox.ver).equals(dialogHelper.getMsgboxVersion())) {
			showMsgBox();
		}
	}

	private TextView addSectionTitle(String title) {
		// Inflated against sectionLayout without attaching, so the title gets that parent's layout
		// params, then added explicitly.
		TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_section_title, sectionLayout, false);
		titleView.setText(title);
		sectionLayout.addView(titleView);
		return titleView;
	}

	/** 推荐门店 / 推荐美容师: the title opens the nearby shops (page 0) or beauticians (page 1). */
	private void openNearbyOnClick(TextView titleView, final int page) {
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, ShopMeirActivity.class).putExtra("page", page));
			}
		});
	}

	private void addServices(List<MainIndexFreeInfo.MainIndexService> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		// The section title follows the first item only: type "1" means 热门商品, and anything else
		// means 美容项目.
		addSectionTitle("1".equals(list.get(0).type) ? "热门商品" : "美容项目");
		for (MainIndexFreeInfo.MainIndexService item : list) {
			View row = LayoutInflater.from(activity).inflate(R.layout.home_item_view, sectionLayout, false);
			ItemHolder holder = new ItemHolder(this);
			holder.image = (ImageView) row.findViewById(R.id.home_item_img);
			holder.titleText = (TextView) row.findViewById(R.id.home_item_title);
			holder.subtitleText = (TextView) row.findViewById(R.id.home_item_subtitle);
			holder.extraText = (TextView) row.findViewById(R.id.home_item_extra);
			ImageUtil.displayImage(imageLoader, holder.image, item.image, R.drawable.white_draw, "250x250");
			holder.titleText.setText(item.title);
			holder.subtitleText.setText("￥" + item.price);
			// The market price is struck through and left blank when empty; setFlags replaces the
			// paint's flags with strike-through plus anti-alias.
			holder.extraText.setText(StringUtils.isEmpty(item.price_market) ? "" : "￥" + item.price_market);
			holder.extraText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			row.setTag(holder);
			row.setOnClickListener(new MeirProjClickListener(this, item));
			sectionLayout.addView(row);
		}
	}

	private RatingItemHolder addRatingRow(String image, String title, String score) {
		View row = LayoutInflater.from(activity).inflate(R.layout.home_rating_item, sectionLayout, false);
		RatingItemHolder holder = new RatingItemHolder(this);
		holder.rootView = row;
		holder.image = (ImageView) row.findViewById(R.id.home_rating_img);
		holder.titleText = (TextView) row.findViewById(R.id.home_rating_title);
		holder.ratingBar = (RatingBar) row.findViewById(R.id.home_rating_bar);
		holder.countText = (TextView) row.findViewById(R.id.home_rating_count);
		holder.addressText = (TextView) row.findViewById(R.id.home_rating_addr);
		holder.priceText = (TextView) row.findViewById(R.id.home_rating_price);
		ImageUtil.displayImage(imageLoader, holder.image, image, R.drawable.white_draw, "250x250");
		holder.titleText.setText(title);
		try {
			// A missing or non-numeric score throws here and shows as zero stars.
			holder.ratingBar.setRating(Float.parseFloat(score));
		} catch (Exception e) {
			holder.ratingBar.setRating(0);
		}
		row.setTag(holder);
		sectionLayout.addView(row);
		// The holder is returned so stores and techs can fill the three remaining text fields and
		// set the click themselves.
		return holder;
	}

	private void addStores(List<MainIndexFreeInfo.MainIndexStore> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		openNearbyOnClick(addSectionTitle("推荐门店"), 0);
		for (MainIndexFreeInfo.MainIndexStore item : list) {
			RatingItemHolder holder = addRatingRow(item.image, item.title, item.score);
			holder.countText.setText(item.nick);
			holder.addressText.setText(item.addr);
			// A distance of "1.2" shows as "1.2km"; an empty distance leaves the field blank.
			holder.priceText.setText(StringUtils.isEmpty(item.distance) ? "" : item.distance + "km");
			holder.rootView.setOnClickListener(new ShopClickListener(this, item));
		}
	}

	private void addTechs(List<MainIndexFreeInfo.MainIndexTech> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		openNearbyOnClick(addSectionTitle("推荐美容师"), 1);
		for (MainIndexFreeInfo.MainIndexTech item : list) {
			RatingItemHolder holder = addRatingRow(item.image, item.name, item.score);
			// For a beautician, the count, address and price fields carry the service time, store
			// title and description.
			holder.countText.setText(item.service_time);
			holder.addressText.setText(item.store_title);
			holder.priceText.setText(item.desc);
			holder.rootView.setOnClickListener(new BeauticianClickListener(this, item));
		}
	}

	/**
	 * 消息盒子: shown once for each version; its picture opens the link, X closes it.
	 */
	void showMsgBox() {
		msgBoxDialog = new Dialog(activity, R.style.MyDialog);
		msgBoxDialog.setContentView(R.layout.home_msgbox_dialog);
		ImageView image = (ImageView) msgBoxDialog.findViewById(R.id.home_msgbox_img);
		ImageUtil.displayImage(imageLoader, image, msgBox.image, R.drawable.white_draw, "700x700");
		TextView title = (TextView) msgBoxDialog.findViewById(R.id.home_msgbox_title);
		title.setText(msgBox.title);
		WebLinkClickListener linkListener = new WebLinkClickListener(this);
		// The picture and the title share one listener.
		image.setOnClickListener(linkListener);
		title.setOnClickListener(linkListener);
		msgBoxDialog.findViewById(R.id.home_msgbox_close).setOnClickListener(new DismissClickListener(this));
		msgBoxDialog.show();
		// The version is saved as soon as the box is shown, so the box does not come back for the
		// same version whether or not it is tapped.
		dialogHelper.saveMsgboxVersion(String.valueOf(msgBox.ver));
	}
}
