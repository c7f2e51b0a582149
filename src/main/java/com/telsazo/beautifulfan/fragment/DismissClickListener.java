/*
 * Closes the host fragment's message-box dialog when its close control is tapped.
 */
package com.telsazo.beautifulfan.fragment;

import android.view.View;

//消息盒子的点击X
class DismissClickListener implements View.OnClickListener {
    DismissClickListener(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;

    @Override
    public void onClick(View v) {
        host.msgBoxDialog.dismiss();
    }


}
