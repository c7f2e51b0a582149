/*
 * Forwards a parsed LoginResult to the owning BeautyApi's sendResult, together with the Handler
 * and request code fixed when this callback was built.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.LoginResult;

class LoginCallback implements ResultCallback<LoginResult> {
	final BeautyApi	    owner;
	final Handler		 handler;
	final int		    requestCode;
	
	LoginCallback(BeautyApi owner, Handler handler, int requestCode) {
		this.owner = owner;
		this.handler = handler;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onResult(LoginResult result) {
		owner.sendResult(handler, requestCode, result);
	}
}
