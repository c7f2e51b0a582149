/*
 * Shows one beautician's profile and store, followed by a paged list of the services they offer. A
 * MergeAdapter stacks the header view and ProjectAdapter so both scroll in a single XListView.
 * onCreate requests the detail, whose handler fills the header and sets store, then starts paging
 * the service list; both requests carry the id from the launching intent. Header clicks open the
 * full review list, the store detail or map, a contact dialog, or a preview of the portrait.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetServiceByTechReq;
import com.telsazo.beautifulfan.request.meir.GetTeacherDetailReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailItemInfo;
import com.telsazo.beautifulfan.response.meir.TechProjListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class BeauticianDetailActivity extends XListPagedActivity{

	String beauticianId;
	String beauticianName;

	LayoutInflater inflater;
	ImageView headImage;
	TextView nameTv,positionTv,donetimeTv,infoTv,scoreTv;
	RatingBar ratingBar;
	View noTagView;
	/**
	 * Holds the header view first and the service adapter after it, in the order they are added in
	 * refresh.
	 */
	cn.lorrenia.android.widget.MergeAdapter mergeAdapter;

	ProjectAdapter beauticianAdapter;

	BeaticianInfo beauticianInfo;

	/**
	 * Each tag view carries its name under R.id.tag_key and an Integer count under R.id.tag_value;
	 * tagIndex picks the view that a tag response applies to.
	 */
	List<TextView> tagViews;
	int tagIndex;

	private RatingBar shopRatingBar;
	private TextView shopNameTv;
	private ImageView shopTelIv;
	private View shopAddrView;
	private TextView shopAddrTv;
	private View seeAllShopView;
	private TextView seeAllLeftTv,seeAllNumTv;
	private ImageView seeAllArrowIv;

	private LinearLayout shopLayout;
	/**
	 * Null until a detail response that contains a store arrives.
	 */
	private BeaticianInfo.Store store;
	/**
	 * Created once and reused; its content is rebound on every call to showStoreContactDialog.
	 */
	Dialog contactDialog;
	/**
	 * Message codes routed by handleMessage for the detail, tag and service list responses.
	 */
	private final int detailMsg = 1;
	private final int tagMsg = 3;
	private final int techListMsg = 6;

	List<GoodsListInfo.GoodsListItemInfo> serviceItems = new ArrayList<GoodsListInfo.GoodsListItemInfo>();

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The store cases read store, which is set only in fillDetail from the detail response;
		// until that response has arrived with a store they do nothing.
		case R.id.proj_detail_see_allshop_view:
			if(store == null) break;
			Intent intent2 = new Intent(this, ShopDetailActivity.class);
			intent2.putExtra("id", store.sid);
			startActivity(intent2);
			break;
		case R.id.proj_detail_shoptel_iv:
			if(store == null) break;
			showStoreContactDialog(store);
			// showStoreContactDialog only builds and fills the dialog; it is shown here, and only
			// if it is not already visible.
			if(!contactDialog.isShowing()){
				contactDialog.show();
			}
			break;
		case R.id.proj_detail_shopaddr_view:
			if(store == null) break;
			ShopDetailItemInfo shopDetailItemInfo = new ShopDetailItemInfo();
			shopDetailItemInfo.id = store.sid;
			shopDetailItemInfo.title = store.title;
			shopDetailItemInfo.addr = store.adds;
			shopDetailItemInfo.coordinate_x = store.coordinate_x;
			shopDetailItemInfo.coordinate_y = store.coordinate_y;
			Intent intent3 = new Intent(this, ShopMapActivity.class);
			intent3.putExtra("detail", shopDetailItemInfo);
			startActivity(intent3);
			break;
		case R.id.beauticdetail_score:
			// 所有评价
			Intent reviews = new Intent(this, AllEvaluationActivity.class);
			reviews.putExtra("id", beauticianId);
			startActivity(reviews);
			break;
		case R.id.beauticdetail_btcianitem_head:
			// The preview needs the image URL from the detail response, so taps before it arrives
			// do nothing.
			if(beauticianInfo != null){
				showImagePreview(beauticianInfo.image, headImage);
			}
			break;
		}
	}
	
	/**
	 * Both axes grow from 97% to full size together over 500 ms, giving a short press-release
	 * bounce on the given view.
	 */
	void playPressAnimation(ImageView animView){
		ObjectAnimator i = ObjectAnimator.ofFloat(animView, "scaleX", 0.97f,1.0f).setDuration(500L); 
		ObjectAnimator j = ObjectAnimator.ofFloat(animView, "scaleY", 0.97f,1.0f).setDuration(500L);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setTarget(animView);
		animatorSet.playTogether(i,j);
		animatorSet.start();
	}
	
	/**
	 * Reuses contactDialog but resets its content view, so each call binds fresh views to the
	 * given store; the open-time line formats busi_hours into the store_open_time string.
	 */
	private void showStoreContactDialog(BeaticianInfo.Store store){
		if(contactDialog == null){
			contactDialog = new Dialog(this, R.style.storeContactBoxDialog);
		}
		contactDialog.setContentView(R.layout.store_contact_layout);
		TextView callButton = (TextView) contactDialog.findViewById(R.id.btn_call);
		TextView cancel = (TextView) contactDialog.findViewById(R.id.btn_cancel);
		TextView storeNameTv = (TextView) contactDialog.findViewById(R.id.tv_contact_title);
		TextView storeTelTv = (TextView) contactDialog.findViewById(R.id.tv_contact_tel);
		TextView storeOpenTimeTv = (TextView) contactDialog.findViewById(R.id.tv_open_time);
		storeNameTv.setText(store.title);
		storeTelTv.setText(store.tel);
		storeOpenTimeTv.setText(String.format(getStringById(R.string.store_open_time), store.busi_hours));
		callButton.setOnClickListener(new StoreCallListener(this, store));
		cancel.setOnClickListener(new DismissDialogListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case detailMsg:
			BeauticianDetailInfo response = (BeauticianDetailInfo)msg.obj;
			if(response.isSuccess()){
				beauticianInfo = response.data;
				fillDetail();

			}else{
				showToast(response.getMsg());
			}
			break;
		case tagMsg:
			CommonResult tagResp = (CommonResult)msg.obj;
			if(tagResp.isSuccess()){
				// Skips a response whose index falls outside the tag list. Example: a tag named
				// "name" with a stored count of 4 shows "name+4", and its stored count becomes 5.
				if(CollectionUtils.isNotEmpty(tagViews) && tagViews.size() > tagIndex){
					TextView tagView = tagViews.get(tagIndex);
					String tagName = (String) tagView.getTag(R.id.tag_key);
					int tagCount = (Integer) tagView.getTag(R.id.tag_value);
					tagView.setText(tagName + "+" + tagCount);
					tagView.setTag(R.id.tag_value, tagCount+1);
				}
			}else{
				showToast(tagResp.getMsg());
			}
			break;
		case techListMsg:
			TechProjListInfo listResp = (TechProjListInfo)msg.obj;
			if(listResp.isSuccess()){
				// Offset 0 marks the first page: the total is read from the count text, which must
				// be numeric, and earlier items are dropped so that a reload does not duplicate
				// them.
				if(offset == 0){
					totalCount = Integer.parseInt(listResp.data.count);
					serviceItems.clear();
				}
				serviceItems.addAll(listResp.data.list);
				refreshServices();
			}else{
				showToast(listResp.getMsg());
			}
			// Runs on failure as well as success, unlike the review list handler.
			scheduleRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void loadData(int nextOffset) {
		super.loadData(nextOffset);
		GetServiceByTechReq request = new GetServiceByTechReq();
		// No page size is set here, unlike the review list request.
		request.offset = nextOffset;
		request.tid = beauticianId;
		appConfig.getServiceByTech(uiHandler, techListMsg, request);
	}

	@Override
	public int getCount() {
		return R.layout.activity_beatician_detail;
	}

	@Override
	public void refresh() {
		inflater = LayoutInflater.from(this);
		mergeAdapter = new cn.lorrenia.android.widget.MergeAdapter();
		setTitleText(getString(R.string.meirongshi));

		listView = (XListView) findViewById(R.id.beautician_detail_listview);
		// Both pull-to-refresh and pull-to-load are turned off for this list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		View headView = inflater.inflate(R.layout.beatician_detail_top_layout, null);
		headImage = (ImageView) headView.findViewById(R.id.beauticdetail_btcianitem_head);
		nameTv = (TextView) headView.findViewById(R.id.beauticdetail_btcianitem_nameTv);
		positionTv = (TextView) headView.findViewById(R.id.beauticdetail_btcianitem_positionTv);
		donetimeTv = (TextView) headView.findViewById(R.id.beauticdetail_btcianitem_donetimeTv);
		infoTv = (TextView) headView.findViewById(R.id.beauticdetail_btcianitem_infoTv);
		noTagView = headView.findViewById(R.id.teacher_detail_notag_view);
		scoreTv = (TextView) headView.findViewById(R.id.beauticdetail_score);
		ratingBar = (RatingBar) headView.findViewById(R.id.beauticdetail_ratingBar);
		//shop
		shopLayout = (LinearLayout) headView.findViewById(R.id.proj_detail_shop_layout);
		seeAllShopView = headView.findViewById(R.id.proj_detail_see_allshop_view);
		seeAllLeftTv = (TextView) headView.findViewById(R.id.proj_detail_see_allshop_left_view);
		seeAllNumTv = (TextView) headView.findViewById(R.id.proj_detail_see_allshop_num_view);
		seeAllArrowIv = (ImageView) headView.findViewById(R.id.listitem_right_img);
		shopNameTv = (TextView) headView.findViewById(R.id.proj_detail_shopname_tv);
		shopRatingBar = (RatingBar) headView.findViewById(R.id.proj_detail_shopname_ratingbar);
		shopTelIv = (ImageView) headView.findViewById(R.id.proj_detail_shoptel_iv);
		shopAddrView = headView.findViewById(R.id.proj_detail_shopaddr_view);
		shopAddrTv = (TextView) headView.findViewById(R.id.proj_detail_shopaddr_tv);
		// The store block is labelled with the job_store string, and its count label is hidden
		// because fillDetail shows a single store.
		seeAllLeftTv.setText(R.string.job_store);
		seeAllNumTv.setVisibility(View.GONE);
		
		tagViews = new ArrayList<TextView>();

		headImage.setOnClickListener(this);
		scoreTv.setOnClickListener(this);
		shopAddrView.setOnClickListener(this);
		shopTelIv.setOnClickListener(this);
		seeAllShopView.setOnClickListener(this);

		mergeAdapter.addView(headView);
		beauticianAdapter = new ProjectAdapter(this, this);
		mergeAdapter.addAdapter(beauticianAdapter);
		listView.setAdapter(mergeAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadDetail sets beauticianId, which loadData sends, so it must run before paging starts.
		loadDetail();
		resetPaging();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadDetail() {
		beauticianId = getIntent().getStringExtra("id");
		beauticianName = getIntent().getStringExtra("name");
		GetTeacherDetailReq request = new GetTeacherDetailReq();
		request.tid = beauticianId;
		appConfig.getBeauticianDetail(uiHandler, detailMsg, request);
	}

	public void fillDetail() {
		// The portrait is loaded only for a non-empty URL; otherwise headImage keeps the image
		// from its layout.
		if(StringUtils.isNotEmpty(beauticianInfo.image)){
			imageLoader.displayImage(beauticianInfo.image, headImage);
		}
		nameTv.setText(beauticianInfo.name);
		positionTv.setText(beauticianInfo.position);
		// service_time is formatted into the experience_year string.
		String workTimeText = String.format(getString(R.string.experience_year), beauticianInfo.service_time);
		donetimeTv.setText(workTimeText);
		infoTv.setText(StringUtils.isNotEmpty(beauticianInfo.desc) ? beauticianInfo.desc : "暂无");
		scoreTv.setText(beauticianInfo.score);
		// The score text is shown as it is; when non-empty it must also parse as a float to set
		// the rating bar, or parseFloat throws.
		if(StringUtils.isNotEmpty(beauticianInfo.score)){
			ratingBar.setRating(Float.parseFloat(beauticianInfo.score));
		}
		// shop info
		store = beauticianInfo.store;
		if(store != null){
			shopNameTv.setText(store.title);
			// store.score must be numeric text when non-empty; parseFloat throws otherwise.
			if(StringUtils.isNotEmpty(store.score)){
				shopRatingBar.setRating(Float.parseFloat(store.score));
			}
			shopAddrTv.setText(store.adds);
		}
	}
	
	private void refreshServices(){
		// Updates the base class page state before the adapter redraws.
		updatePageState();
		beauticianAdapter.notifyDataSetChanged();
	}
}
