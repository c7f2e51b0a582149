/*
 * Base for the app's tab pages. A factory maps page type numbers to concrete fragments, onCreate
 * gathers shared services from the host activity, and onCreateView builds or reuses the page view,
 * looks up the common title bar views, then calls the subclass's bindView and refresh. Subclasses
 * pass messageHandler to API calls with their own message codes and switch on those codes in
 * handleMessage. The hidden state saved here is read back by subclasses in onActivityCreated.
 * Login-gated navigation opens LoginActivity in place of the requested page.
 */
package com.telsazo.beautifulfan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.api.BeautyApi;
import com.telsazo.beautifulfan.api.PageFragment;
import com.telsazo.beautifulfan.api.SessionManager;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.beautifulfan.widget.HandyTextView;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import cn.lorrenia.android.image.cache.ImageLoader;
import cn.lorrenia.android.image.cache.ImageLoaderProvider;

import java.lang.ref.SoftReference;

abstract public class BaseFragment extends Fragment implements View.OnClickListener,PageFragment {

	/**
	 * Held softly so the built page view can be reused across onCreateView calls yet still be
	 * reclaimed under memory pressure.
	 */
	private SoftReference<View> cachedView;
	public ImageLoader imageLoader;
    public BeautyApi apiClient;
    public SessionManager loginManager;
    public MyApplication app;
    public Handler handler;
    public View titleLayout;
    public TextView menuLeftView;
    public TextView titleView;
    public TextView rightButton;
    public ImageView rightImage;
    public View rightLayout;
    public View animView;
	public Activity activity;
    public UserPrefs dialogHelper;
    /**
     * When true, onCreateView always builds a fresh view and never reuses the cached one.
     */
    public boolean forceReload = false;
    public int pageType = -1;
    public Object data = null;
    public IWXAPI wxApi;
    public final int timeoutMillis = 6000;
    /**
     * Subclasses pass this to apiClient request calls and to their presenters, together with a
     * message code.
     */
    public Handler messageHandler= new BaseFragmentHandler(this);
	
	/**
	 * Maps page types -1 to 4 to a new fragment, for example 2 gives a CircleFragment, and stores
	 * the type and param on it; any other type returns null.
	 */
	public static BaseFragment createFragment(int pageType,Object param){
		BaseFragment fragment = null;
		switch(pageType){
		case -1:
			fragment = new WelcomeFragment();
			break;
		case 0:
			fragment = new HomeFragment();
			break;
		case 1:
			fragment = new ProjFragment();
			break;
		case 2:
			fragment = new CircleFragment();
			break;
		case 3:
			fragment = new ShopCartFragment();
			break;
		case 4:
			fragment = new MeFragment();
			break;
		}
		if(fragment != null){
			fragment.setPageType(pageType);
			fragment.setData(param);
		}
		return fragment;
	}
	public abstract View createView(LayoutInflater inflater, ViewGroup container);
	/**
	 * When login is required and the app reports no login, the given intent is dropped and
	 * LoginActivity opens instead, so the caller's target is not started.
	 */
	public void startActivityIfLoggedIn(android.content.Intent intent, boolean isNeedLogin){
		if(isNeedLogin){			
			if(!app.isLoggedIn()){
				intent = new Intent();
				intent.setClass(activity, LoginActivity.class);
				startActivity(intent);
			}else{
				startActivity(intent);
			}
		}else{
			startActivity(intent);
		}
	}
	/**
	 * Empty by default; the subclasses here override it and call super first.
	 */
	public void handleMessage(Message msg){}
    public void openPage(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }
    public void openPageIfLoggedIn(Class<?> cls, boolean isNeedLogin){		
		if(isNeedLogin){			
			if(!app.isLoggedIn()){
				Intent intent = new Intent();
				intent.setClass(activity, LoginActivity.class);
				startActivity(intent);
			}else{
				startActivity(new Intent(activity, cls));
			}
		}else{
			startActivity(new Intent(activity, cls));
		}		
	}
    @Override
    public void setData(Object data) {
        this.data = data;
    }
	public void setTitle(String title){
		titleView.setText(title);
	}
	Toast toast;
	/**
	 * Reuses one Toast instance across calls but inflates a fresh custom layout each time, so a
	 * new message replaces the view of the current toast.
	 */
	public synchronized void  showToast(String message) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.common_toast, null);
        HandyTextView textView = (HandyTextView) layout.findViewById(R.id.toast_text);
        textView.setText(message);
        if(toast == null){
        	toast = new Toast(activity);
        	toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setView(layout);
        toast.show();
    }
	public void setPageType(int pageType) {
        this.pageType = pageType;
    }
	@Override
	public Fragment getFragment() {
        return this;
    }

	@Override
    public int getPageType() {
        return pageType;
    }
	@Override
	public void onClick(View v) {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		imageLoader = ImageLoaderProvider.get(activity);
		apiClient = BeautyApi.init(getActivity());
        app = (MyApplication) getActivity().getApplicationContext();
        loginManager = new SessionManager(activity);
        dialogHelper = new UserPrefs(activity);
        handler = new Handler();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// reuse the cached view unless a reload is forced or it is still attached to a parent
		if(forceReload || cachedView == null || cachedView.get() == null
				|| cachedView.get().getParent() != null){
			view = createView(inflater, container);
			if (view != null) {
				animView = view.findViewById(R.id.anim_view);
                view.setFocusable(false);
            }
			cachedView = new SoftReference<View>(view);
		}else{
			view = cachedView.get();
		}
		// The title bar lookups, bindView and refresh run on every call, for reused views as well
		// as new ones, so bindView must tolerate running again on the same view.
		titleLayout = view.findViewById(R.id.viewTitleLayout);
		menuLeftView = (TextView) view.findViewById(R.id.menu_left_view);
		titleView = (TextView) view.findViewById(R.id.menu_title);
		rightButton = (TextView) view.findViewById(R.id.menu_right_btn);
		rightImage = (ImageView) view.findViewById(R.id.menu_right_img);
		rightLayout = view.findViewById(R.id.menu_right_layout);
		bindView(view);
		refresh();
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	    // Every subclass reports under this same page name, so analytics see one page for all
	    // tabs.
	    MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
	    MobclickAgent.onPageStart("MainScreen");
	}
	public void onRightDone(View view){}
	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Read back by subclasses in onActivityCreated to call onDeselect on the host with their
		// page number.
		state.putBoolean("hidden", this.isHidden());
	}
	public void hideLeftView(){
		menuLeftView.setVisibility(View.INVISIBLE);
	}
	public void openLogin(){
		Intent intent=new Intent();
		intent.setClass(activity, LoginActivity.class);
		startActivity(intent);
	}
	public void initWeChat(){
		// Must run before wxApi is used; CircleFragment calls it at the start of bindView.
		wxApi = WXAPIFactory.createWXAPI(activity, ApiConfig.WX_APP_ID,true);
		wxApi.registerApp(ApiConfig.WX_APP_ID);
	}
}
