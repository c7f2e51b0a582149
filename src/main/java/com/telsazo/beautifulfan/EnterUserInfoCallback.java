/*
 * When user info arrives, it ignores the result object and checks only the entry activity's city
 * field, calling proceedWithCity or proceedWithoutCity with the same 1200 argument.
 */
package com.telsazo.beautifulfan;

import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.UserInfoCallback;
import com.telsazo.beautifulfan.response.user.UserInfoResult;

class EnterUserInfoCallback implements UserInfoCallback {

	final EnterActivity activity;

	EnterUserInfoCallback(EnterActivity enterActivity) {
		this.activity=enterActivity;
	}
	
	@Override
	public void onResult(UserInfoResult dto) {
		if(StringUtils.isNotEmpty(activity.city)){
			activity.proceedWithCity(1200);
		}else{
			activity.proceedWithoutCity(1200);
		}
		
	}

	
}
