/*
 * Receives the user-info result that MeFragment requests in onResume; on success with a non-null
 * info, it stores that info in the fragment and redraws the profile and counts through
 * refreshViews. A failed result shows its message as a toast, and a successful one with no data or
 * info leaves the fragment unchanged.
 */
package com.telsazo.beautifulfan.fragment;

import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

class UserInfoCallbackImpl implements UserInfoCallback {

    UserInfoCallbackImpl(MeFragment fragment) {
        host = fragment;
    }

    final MeFragment host;

    @Override
    public void onResult(UserInfoResult result) {
        if (result.isSuccess()) {
            if (null != result.data) {
                UserInfo info = result.data.info;
                if (null != info) {
                    host.userInfo = info;
                    host.refreshViews();
                }
            }

        } else {
            host.showToast(result.getMsg());
        }
    }
}
