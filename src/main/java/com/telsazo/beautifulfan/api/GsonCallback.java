/*
 * Passes an HTTP reply to RequestHelper for parsing into the given type, unless cancelAll has run
 * since this request was made.
 */
package com.telsazo.beautifulfan.api;

import cn.lorrenia.android.http.core.HttpCallback;

class GsonCallback implements HttpCallback {
	final RequestHelper owner;
	final Class type;
	final ResultCallback		callback;
	
	GsonCallback(RequestHelper owner, Class type, ResultCallback callback) {
		this.owner = owner;
		this.generation = owner.generation;
		this.type = type;
		this.callback = callback;
	}
	
	final int generation;
	
	@Override
	public void onSuccess(String response) {
		if (generation != owner.generation) return;
		owner.handleTypedResponse(response, type, callback);
	}
	
	@Override
	public void onFailure(String response) {
		if (generation != owner.generation) return;
		owner.showToast("数据请求失败，请检查网络状况");
		// Failure replies are handled like successes, so an "ERROR:" text still reaches
		// handleError and the loading dialog is hidden.
		owner.handleTypedResponse(response, type, callback);
	}
}
