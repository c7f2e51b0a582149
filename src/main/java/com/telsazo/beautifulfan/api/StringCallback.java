/*
 * Passes a raw HTTP reply to RequestHelper's text handling, unless cancelAll has run since this
 * request was made.
 */
package com.telsazo.beautifulfan.api;

import cn.lorrenia.android.http.core.HttpCallback;

class StringCallback implements HttpCallback {
	final RequestHelper owner;
	final TextCallback	callback;
	
	StringCallback(RequestHelper owner, TextCallback callback) {
		this.owner = owner;
		this.generation = owner.generation;
		this.callback = callback;
	}
	
	final int generation;
	
	@Override
	public void onSuccess(String response) {
		// A request made at generation 0 is ignored once cancelAll has raised the counter to 1.
		if (generation != owner.generation) return;
		owner.handleTextResponse(response, callback);
	}
	
	@Override
	public void onFailure(String response) {
		if (generation != owner.generation) return;
		owner.showToast("数据请求失败，请检查网络状况");
		owner.handleTextResponse(response, callback);
	}
}
