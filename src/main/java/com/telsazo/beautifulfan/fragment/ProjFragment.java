/*
 * Project tab that hands nearly all work to a BeauticianProjPage presenter, built in onCreate with
 * this fragment as both its view provider and item view provider. bindView starts the presenter,
 * handleMessage forwards every request result to it, and refresh resets its filter. The view
 * lookups only work after createView has set rootView.
 */
package com.telsazo.beautifulfan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.api.BeauticianProjPage;
import com.telsazo.beautifulfan.callback.IndexCallback;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.beautifulfan.callback.ViewProvider;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.shiting.R;

public class ProjFragment extends BaseFragment implements  ViewProvider,ItemViewProvider {
	private IndexCallback listener;
	BeauticianProjPage presenter;
	View rootView;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		presenter.handleResult(msg);
	}
	
	@Override
	public void bindView(View view) {
		hideLeftView();
		// The presenter exists by now, since onCreate runs before onCreateView calls bindView.
		presenter.init(0);
	}
	@Override
	public View getFloatView(){
		return rootView.findViewById(R.id.shopcard_buttonFloat);
	}
	@Override
	public View getItemView(int viewId) {
		return rootView.findViewById(viewId);
	}
	@Override
	public void onRefresh() {
		 if (loginManager.isLoggedIn()) {
			 listener.onSelect(3);
		 } else {
			 openLogin();
		 }
	}
	@Override
	public void refresh() {
		// Also runs from onCreateView each time the view is built or reused.
		presenter.setFilter(0, 0, 1, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restored while hidden: reports onDeselect(1), this page's createFragment number.
		if (savedInstanceState != null && savedInstanceState.getBoolean("hidden") && listener != null) {
            listener.onDeselect(1);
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
		LogUtils.logDebug("ProjFragment--onCreate");
		presenter = new BeauticianProjPage(activity, imageLoader, apiClient, app, activity.getWindow(), messageHandler, this, this);
	}
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.activity_proj_ms, container, false);
        return rootView;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ProjTypeActivity's pick
		if (resultCode == Activity.RESULT_OK && data != null) {
			presenter.setCategory((ServiceCategoryInfo) data.getSerializableExtra("type"));
		}
	}
	 @Override
    public void onResume() {
        super.onResume();
        // The flag is only read here, not cleared, so each resume refreshes while it stays set.
        if (app.isNeedRefresh()) {
        	refresh();
        }
    }

	 
}
