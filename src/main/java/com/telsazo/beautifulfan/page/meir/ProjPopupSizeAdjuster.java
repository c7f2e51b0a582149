/*
 * A SelectPopupHelper whose adjustHeight caps the height of the popup's scroll view so that the
 * popup fits on screen with 100px to spare. It reads the popup's measured height, the display
 * height and the helper's content height from the owning activity. It then sets either a fixed
 * height or wrap-content on the scroll view's LinearLayout params.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telsazo.beautifulfan.widget.ProjDetailListener;
import com.telsazo.beautifulfan.widget.SelectPopupHelper;

class ProjPopupSizeAdjuster extends SelectPopupHelper {
    final MeirProjDetailActivity activity;
    ProjPopupSizeAdjuster(MeirProjDetailActivity activity, Context context, ProjDetailListener callback, cn.lorrenia.android.image.cache.ImageLoader cartPopupHelper) {
        super(context, callback, cartPopupHelper);
        this.activity = activity;
    }

    @Override
    public void adjustHeight() {
        ScrollView scrollView = activity.selectPopupHelper.getScrollView();
        // getMeasuredHeight is only meaningful after the content view has gone through a measure
        // pass; before that it is 0.
        int popupHeight = activity.selectPopup.getContentView().getMeasuredHeight();
        int windowHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int selectViewY = activity.selectPopupHelper.getContentHeight();

        // Limit the scroll area so that the popup keeps 100px of the screen free
        LinearLayout.LayoutParams scrollLayoutParams = (LinearLayout.LayoutParams) scrollView
                .getLayoutParams();
        // Example: window 1920, popup 800, content 1100 gives 1900 > 1820, so the height becomes
        // 1920 - 800 - 100 = 1020. With content 900 the sum is 1700, so the view wraps its content
        // instead.
        if (selectViewY + popupHeight > windowHeight - 100) {
            scrollLayoutParams.height = windowHeight - popupHeight
                    - 100;
        } else {
            // -2 is LayoutParams.WRAP_CONTENT, so the scroll view sizes itself to its content.
            scrollLayoutParams.height = -2;
        }
        // The params must be set back on the view for the new height to apply.
        scrollView.setLayoutParams(scrollLayoutParams);
    }
}
