/*
 * Tap handler for MeFragment's top block that opens MeInfoActivity through the fragment's
 * openPageIfLoggedIn with true, the same call the header's own switch cases use.
 */
package com.telsazo.beautifulfan.fragment;

import android.view.View;

import com.telsazo.beautifulfan.page.user.MeInfoActivity;

//基本信息
class MeInfoClickListener implements View.OnClickListener {
    MeInfoClickListener(MeFragment fragment) {
        host = fragment;
    }

    final MeFragment host;

    @Override
    public void onClick(View v) {
        host.openPageIfLoggedIn(MeInfoActivity.class, true);
    }
}
