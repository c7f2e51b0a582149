/*
 * Shopping cart tab that delegates list work to a ShopCartPage presenter and reloads the cart from
 * login state and the application's cart refresh flag. refresh, run from onCreateView, records the
 * login state and either raises the flag or opens login; onResume and onHiddenChanged then consume
 * the flag through reloadIfNeeded. On first display while logged in, refresh raises the flag and
 * the following onResume finds the login state unchanged, so reloadIfNeeded resets paging once.
 */
package com.telsazo.beautifulfan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.api.ShopCartPage;
import com.telsazo.beautifulfan.callback.ActionCallback;
import com.telsazo.beautifulfan.callback.IndexCallback;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.shiting.R;

public class ShopCartFragment extends BaseFragment implements ItemViewProvider,ActionCallback {
    private String mParam1;
    private String mParam2;
    private IndexCallback listener;
    private ShopCartPage presenter;
    private View rootView;
    /**
     * Login state as last seen, compared in onResume to detect a login or logout.
     */
    boolean loggedIn;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		presenter.handleResponse(msg);
	}

	/**
	 * Consumes the cart refresh flag: resets paging once and clears the flag, so later calls do
	 * nothing until it is raised again.
	 */
	private void reloadIfNeeded(){
		if(app.isCartRefresh()){
			presenter.resetPaging();
			app.setCartRefresh(false);
		}
	}

    @Override
	public void bindView(View view) {
		setTitle(getString(R.string.menu_name4));
		hideLeftView();
		presenter.initViews();
	}
	@Override
	public View getItemView(int viewId) {
		return rootView.findViewById(viewId);
	}
	@Override
	public void refresh() {
		loggedIn = loginManager.isLoggedIn();
		if(loggedIn){
			app.setCartRefresh(true);
		}else{
			openLogin();
		}		
	}
	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getBoolean("hidden") && listener != null) {
            listener.onDeselect(3);
        }
	}
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (IndexCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
        presenter = new ShopCartPage(activity, imageLoader, apiClient, app, activity.getWindow(), messageHandler, this, this);
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
    	rootView = inflater.inflate(R.layout.fragment_shop_cart, container, false);
    	return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
        	if(loginManager.isLoggedIn()){
    			reloadIfNeeded();
    		}
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A change since last seen wins over the flag: a new login resets paging and clears the
        // flag, a logout empties the cart and asks the host to select tab 4.
        if(loginManager.isLoggedIn() != loggedIn){
    		loggedIn = loginManager.isLoggedIn();
    		if(loggedIn){
    			presenter.resetPaging();
    			app.setCartRefresh(false);
    		}else{
    			showToast("未登录,请先登录");
    			presenter.clearCartItems();
    			listener.onSelect(4);
    		}
    	}else if(loginManager.isLoggedIn()){
    		reloadIfNeeded();
    	}
    }
	@Override
	public void onAction() {
		// Asks the host to select tab 1, the project page in createFragment's numbering.
		listener.onSelect(1);		
	}

}
