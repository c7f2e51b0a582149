/*
 * Implements BooleanCallback for the reply activity; its onToggle does nothing with the flag it
 * receives.
 */
package com.telsazo.beautifulfan.page.mq;

import com.telsazo.beautifulfan.widget.BooleanCallback;

class ReplyActivityListener implements BooleanCallback {
    final ReplyActivity activity;

    ReplyActivityListener(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean hasAuth) {
    }
}
