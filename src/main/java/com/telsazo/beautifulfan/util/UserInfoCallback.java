/*
 * Receives the user-info result from LoaderHandler, whether the call succeeded or failed.
 */
package com.telsazo.beautifulfan.util;

import com.telsazo.beautifulfan.response.user.UserInfoResult;

public interface UserInfoCallback {
	void onResult(UserInfoResult result);
}
