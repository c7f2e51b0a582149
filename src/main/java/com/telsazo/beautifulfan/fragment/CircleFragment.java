/*
 * Community tab with two swipeable pages, a theme list and a talent list, each paged through
 * inherited state: offset, totalCount and loadData for themes; offset2, totalCount2 and loadData2
 * for talents. The radio group and the ViewPager stay in step through onCheckedChanged, which also
 * slides an indicator image under the checked tab. List, praise and report requests go out through
 * apiClient with messageHandler and a message code, and handleMessage applies each result to the
 * local lists and adapters. onResume calls resetPaging and resetPaging2 when the application's
 * circle refresh flag is set.
 */
package com.telsazo.beautifulfan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telsazo.beautifulfan.util.LogUtils;

import com.telsazo.beautifulfan.callback.IndexCallback;
import com.telsazo.beautifulfan.listing.DualPagedFragment;
import com.telsazo.beautifulfan.page.meir.AddThemeActivity;
import com.telsazo.beautifulfan.request.meir.GetTalentListReq;
import com.telsazo.beautifulfan.request.meir.GetThemeListReq;
import com.telsazo.beautifulfan.request.meir.ReportReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.TalentListInfo;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.WeChatShare;
import com.telsazo.beautifulfan.widget.LoadMoreListener;
import com.telsazo.beautifulfan.widget.PopupMenuBuilder;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends DualPagedFragment implements RadioGroup.OnCheckedChangeListener,LoadMoreListener {
	WeChatShare shareHelper;
	View rootView;
	/**
	 * Index 0 is the theme tab and index 1 the talent tab, matching pager pages 0 and 1.
	 */
	RadioButton typeButtons[] = new RadioButton[2];	    
	private IndexCallback listener3;
	private RadioGroup typeRadioGroup;
	LayoutInflater inflater;
	/**
	 * Index into themes that the praise and cancel-praise results use to find the item to update.
	 */
	int selectedPosition;
	PopupWindow popupWindow;
	ThemeListAdapter themeAdapter;
	TalentListAdapter talentAdapter;
	List<ThemeListInfo.ThemeInfo> themes = new ArrayList<>();
	List<TalentListInfo.TalentInfo> talents = new ArrayList<>();
	/**
	 * Pixel distance the indicator moves for the second tab, set in bindView.
	 */
	float indicatorOffset;
	private ImageView bottomIndicator;
	/**
	 * Offset the indicator currently rests at, and the start point of the next slide.
	 */
	private float lastOffset;
	private ImageView publishButton;
	ImageView topImage;
	ArrayList<View> pageViews;
	private ViewPager pager;
	PopupMenuBuilder popupMenu;
	public View shadowView;
	View circleAnimView;
	String themeId;
	/**
	 * Handles codes 3 and 4, the same numbers as showThemesMessage and showTalentsMessage, by
	 * resetting the matching list's paging.
	 */
	Handler refreshHandler = new CircleHandler(this);
	private final int themeListMessage = 1;
	private final int talentListMessage = 2;
	private final int showThemesMessage = 3;
	private final int showTalentsMessage = 4;
	private final int praiseMessage = 5;
	private final int cancelPraiseMessage = 6;
	private final int reportMessage = 7;
	
	private void refreshTalentList() {
		super.updatePageState2();
		talentAdapter.notifyDataSetChanged();
	}
	private void refreshThemeList() {
		super.updatePageState();
		themeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns indicatorOffset when the second tab is checked and 0 otherwise, which is the
	 * indicator's resting position for the current tab.
	 */
	private float getIndicatorOffset(){
		float offset = 0;
		switch(typeRadioGroup.getCheckedRadioButtonId()){
		case R.id.circle_type_btn2:
			offset = indicatorOffset;
			break;
		}
		return offset;
	}
	/**
	 * Skips the animation when the indicator is already there; fillAfter keeps it at newOffset
	 * after the 250 ms slide, and callers update lastOffset afterwards.
	 */
	private void moveIndicator(float newOffset){
		if(newOffset != lastOffset){
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(lastOffset, newOffset, 0, 0); 
			animationSet.addAnimation(translateAnimation); 
			animationSet.setFillBefore(true); 
			animationSet.setFillAfter(true); 
			animationSet.setDuration(250); 
			bottomIndicator.startAnimation(animationSet);
		}
	}
	/**
	 * Checking the first button fires onCheckedChanged, already registered in bindView, so pager
	 * and indicator are set for page 0; since lastOffset starts at 0, no slide is drawn.
	 */
	private void setupPager(){
		int count = 2;
		pageViews = new ArrayList<View>(count);
		pageViews.add((getActivity().getLayoutInflater().inflate(R.layout.circle_hot_layout, null)));
		pageViews.add((getActivity().getLayoutInflater().inflate(R.layout.circle_master_layout, null)));
		pager.setAdapter(new CirclePagerAdapter(this));
		typeButtons[0].setChecked(true);
		pager.setCurrentItem(0);
		lastOffset=getIndicatorOffset();
    }
    @Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
    	rootView =  inflater.inflate(R.layout.frag_circle, container, false);
    	this.inflater = LayoutInflater.from(getActivity());
		return rootView;
	}
    
	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetThemeListReq req = new GetThemeListReq();
		req.offset = offset;
		apiClient.getThemeList(messageHandler, themeListMessage, req);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case themeListMessage:
			ThemeListInfo themeListInfo = (ThemeListInfo) msg.obj;
			if(themeListInfo.isSuccess()){
				// Offset 0 is a fresh first page: the server count becomes totalCount and old
				// items are dropped; a count that is not an integer string throws
				// NumberFormatException.
				if(offset == 0){
            		totalCount = Integer.parseInt(themeListInfo.data.count);
            		themes.clear();
            	}
            	if(CollectionUtils.isNotEmpty(themeListInfo.data.list)){
            		themes.addAll(themeListInfo.data.list);
                }else if(offset == 0){
                	// An empty first page leaves the list empty; earlier pages already shown stay.
                	themes.clear();
                }
            	refreshThemeList();
			}else{
				showToast(themeListInfo.getMsg());
			}
			// Called after success and failure alike.
			scheduleRefresh();
			break;
		case talentListMessage:
			TalentListInfo talentListInfo = (TalentListInfo) msg.obj;
			if(talentListInfo.isSuccess()){
				// Same first-page rule as the theme list, using the talent paging state.
				if(this.offset2 == 0){
            		totalCount2 = Integer.parseInt(talentListInfo.data.count);
            		talents.clear();
            	}
            	if(CollectionUtils.isNotEmpty(talentListInfo.data.list)){
            		talents.addAll(talentListInfo.data.list);
                }else if(this.offset2 == 0){
                	talents.clear();
                }
            	refreshTalentList();
			}else{
				showToast(talentListInfo.getMsg());
			}		
			scheduleRefresh2();
			break;
		case praiseMessage:
			CommonResult praiseResult = (CommonResult) msg.obj;
			if(praiseResult.isSuccess()){
				showToast("亲，感谢您的赞");
				// Assumes selectedPosition still indexes the praised theme; an out-of-range value
				// throws IndexOutOfBoundsException.
				ThemeListInfo.ThemeInfo themeInfo = themes.get(selectedPosition);
				// Only flips a theme that is not yet praised, so a repeated success does not count
				// twice; for example is_praise "0" with praise "12" becomes "1" and "13".
				if(themeInfo.is_praise.equals("0")){
					themeInfo.is_praise = "1";
					themeInfo.praise = String.valueOf(Integer.parseInt(themeInfo.praise)+1);
					themeAdapter.notifyDataSetChanged();
				}
			}else{
				showToast(praiseResult.getMsg());
			}
			break;
		case cancelPraiseMessage:
			CommonResult cpraiseResult = (CommonResult) msg.obj;
			if(cpraiseResult.isSuccess()){
				showToast("取消赞成功");
				ThemeListInfo.ThemeInfo themeInfo = themes.get(selectedPosition);
				// Mirror of the praise case: "1" with praise "13" becomes "0" and "12"; a theme
				// already at "0" is left unchanged.
				if(themeInfo.is_praise.equals("1")){
					themeInfo.is_praise = "0";
					themeInfo.praise = String.valueOf(Integer.parseInt(themeInfo.praise)-1);
					themeAdapter.notifyDataSetChanged();
				}
			}else{
				showToast(cpraiseResult.getMsg());
			}
			break;
		case reportMessage:
			CommonResult reportResult = (CommonResult) msg.obj;
			if(reportResult.isSuccess()){
				showToast("举报成功");
			}else{
				showToast(reportResult.getMsg());
			}
			break;
		}
	}

	@Override
	public void bindView(View view) {
		// wxApi must exist before WeChatShare is built from it.
		initWeChat();
		shareHelper = new WeChatShare(activity, wxApi);
		circleAnimView = view.findViewById(R.id.anim_view);
		// Half of dp2px(160, activity); if that returns 320, the indicator moves 160 pixels for
		// the second tab.
		indicatorOffset = DisplayUtils.dp2px(160, activity)/2; 
		typeRadioGroup = (RadioGroup) view.findViewById(R.id.circle_type_radioGroup);
		typeButtons[0] = (RadioButton) view.findViewById(R.id.circle_type_btn1);
	    typeButtons[1] = (RadioButton) view.findViewById(R.id.circle_type_btn2);
	    pager=(ViewPager) view.findViewById(R.id.pager);
	    bottomIndicator=(ImageView) view.findViewById(R.id.circle_type_bottomimg);
	    publishButton = (ImageView) view.findViewById(R.id.circle_publish_img);
	    publishButton.setOnClickListener(this);
	    // With two pages, both stay alive, so switching tabs does not rebuild either list.
	    pager.setOffscreenPageLimit(2);
		// Registered before setupPager so its initial check of the first button reaches
		// onCheckedChanged.
		typeRadioGroup.setOnCheckedChangeListener(this);
		pager.setOnPageChangeListener(new CirclePageChangeListener(this));	
		for(int i=0; i<typeButtons.length; i++){
	    	typeButtons[i].setOnCheckedChangeListener(new TextSizeCheckListener(this, i));
	    }
		shadowView = view.findViewById(R.id.webview_shadow);
		popupMenu = new PopupMenuBuilder(activity, this);
		popupWindow = popupMenu.create();
		// Closing the popup starts the shadow's out animation.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		setupPager();
	}
    public CircleFragment() {
    
    }
	
	@Override
	public void loadData2(int offset) {
		super.loadData2(offset);
		GetTalentListReq req = new GetTalentListReq();
		req.offset = offset;
		apiClient.getTalentList(messageHandler, talentListMessage, req);
	}
	
	@Override
	public void reportTheme(int position) {
		ReportReq req = new ReportReq();
		req.id = themeId;
		apiClient.setReport(messageHandler, reportMessage, req);
	}
	/**
	 * The shadow is made visible before its in animation starts.
	 */
	public void showShadow() {
		shadowView.setVisibility(View.VISIBLE);
		Animation animation =AnimationUtils.loadAnimation(activity, R.anim.shadow_in);
		shadowView.startAnimation(animation);
	}
	
	public void hideShadow() {
		Animation animation =AnimationUtils.loadAnimation(activity, R.anim.shadow_out);
		shadowView.startAnimation(animation);
	}
	@Override
	public void refresh() {

	}
	@Override
	public void onHideLoading() {

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restored while hidden: tells the host through onDeselect(2), the same number
		// createFragment uses for CircleFragment.
		if (savedInstanceState != null && savedInstanceState.getBoolean("hidden") && listener3 != null) {
            listener3.onDeselect(2);
        }
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement IndexCallback; otherwise attaching throws
			// ClassCastException naming the activity.
			listener3 = (IndexCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 if(checkedId == R.id.circle_type_btn1){
			 moveIndicator(0);
			 pager.setCurrentItem(0);
		 }else if(checkedId == R.id.circle_type_btn2){
			 moveIndicator(indicatorOffset);
			 pager.setCurrentItem(1);
		 }
		 // Read back from the checked button so the next slide starts where this one ended.
		 lastOffset=getIndicatorOffset();
	}
	@Override
    public void onClick(View v){
    	super.onClick(v);
    	Intent intent;
		switch(v.getId()){
		case R.id.circle_publish_img:
			intent = new Intent(activity, AddThemeActivity.class);
			// Posting a theme needs a login; without one, LoginActivity opens instead.
			startActivityIfLoggedIn(intent, true);
			break;
		case R.id.circle_gotop_iv:
			if(listView != null){
				listView.smoothScrollToPosition(0);
			}
			break;
		}
    }	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logDebug("CircleFragment--onCreate");
	}
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebug("CircleFragment--onResume");
        // The flag is cleared after both lists reset, so the reset happens once for each time the
        // flag is raised.
        if (app.isCircleRefresh()) {
        	resetPaging();
        	resetPaging2();
        	app.setCircleRefresh(false);
        }
    }	
}
