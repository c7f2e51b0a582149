package com.telsazo.beautifulfan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsazo.shiting.R;

/**
 * 欢迎页 (page type -1 of createFragment): a plain guide page with the app's logo.
 */
public class WelcomeFragment extends BaseFragment {

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.frag_welcome, container, false);
	}

	@Override
	public void bindView(View view) {
	}

	@Override
	public void refresh() {
	}
}
