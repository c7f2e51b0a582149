/*
 * Shows a full-width popup with two text options and reports the chosen one as a pickup type
 * number. The constructor inflates the layout through createView, wraps it in a focusable
 * PopupWindow with a gray background and an animation style, and attaches a dismiss listener.
 * onClick maps the tapped view to 1 or 2, calls the listener and closes the popup. Callers show
 * the popup through getPopupWindow.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsazo.shiting.R;

public class PickupTypeMenu implements View.OnClickListener {
    protected PopupWindow popupWindow;
    OnPickupTypeListener listener;
    TextView option1View;
    TextView option2View;
    Context context;
    LayoutInflater inflater;
    Handler handler = new PopupHandler(this);
    private int screenWidth;
    public PickupTypeMenu(Context context,
                                 OnPickupTypeListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // The view must exist before the PopupWindow, which wraps it; createView also records the
        // screen width from the display metrics.
        View view = createView();
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources()
                .getDrawable(R.color.default_gray));
        popupWindow.setIgnoreCheekPress();
        popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);//设置弹出动画
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

    }


    private View createView() {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        screenWidth=outMetrics.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.pickup_type_layout, null);
        option1View = (TextView) view.findViewById(R.id.pickup_type_tv1);
        option2View = (TextView) view.findViewById(R.id.pickup_type_tv2);
        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        return view;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Any other view id calls no listener but still reaches the dismiss below.
        switch (v.getId()){
            case R.id.pickup_type_tv1:
                listener.onPickupTypeSelected(1);
                break;
            case R.id.pickup_type_tv2:
                listener.onPickupTypeSelected(2);
                break;
        }
        // Dismissing after each click means a single tap both picks an option and closes the menu.
        popupWindow.dismiss();

    }
}
