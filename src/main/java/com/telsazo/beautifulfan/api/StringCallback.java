package com.telsazo.beautifulfan.api;

import cn.lorrenia.android.http.core.HttpCallback;

class StringCallback implements HttpCallback {
	final RequestHelper owner;
	final TextCallback	callback;
	
	StringCallback(RequestHelper owner, TextCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String response) {
		owner.handleTextResponse(response, callback);
	}
	
	@Override
	public void onFailure(String response) {
		owner.showToast("数据请求失败，请检查网络状况");
		owner.handleTextResponse(response, callback);
	}
}
