// Replacement for MaterialDesignLibrary's ButtonFloat (com.gc.materialdesign.views; not served): a round,
// raised, clickable button that shows its icon (android:src) on a filled circle. Without a background of
// its own it takes a default colour; it darkens while pressed.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ButtonFloat extends ImageButton {
    static final int DEFAULT_COLOR = Color.parseColor("#E8507A");

    public ButtonFloat(Context context) {
        this(context, null);
    }

    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackgroundColor(DEFAULT_COLOR);
        }
        setScaleType(ScaleType.CENTER_INSIDE);
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(6 * getResources().getDisplayMetrics().density);
        }
        setClickable(true);
        setFocusable(true);
    }

    /** Paints the circle in the given colour (a darker shade while pressed). */
    @Override
    public void setBackgroundColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, circle(Color.HSVToColor(Color.alpha(color), hsv)));
        states.addState(new int[0], circle(color));
        setBackgroundDrawable(states);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
