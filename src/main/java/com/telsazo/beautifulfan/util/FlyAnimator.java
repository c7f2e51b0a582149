/*
 * Animates a view flying across the window toward another view, as in an add-to-cart effect. Each
 * flight first adds a transparent full-size LinearLayout overlay to the window's decor view. It
 * then places the flying view in that overlay with margins at the start position and animates
 * translationX and translationY for 600 ms. flyToCart follows a parabolic arc fitted through three
 * points and kept in quadA, quadB and quadC, while flyToTarget moves linearly in x with
 * accelerating y. getCenterLocation gives start coordinates that center a view of the given size
 * on another view.
 */
package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lorrenia.android.image.cache.ImageLoader;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.widget.RoundImageView;
import com.telsazo.shiting.R;

public class FlyAnimator {

    /**
     * Keyframe count for flyToCart, reset on every call to the horizontal pixel distance.
     */
    int steps = 300;
    /**
     * Parabola coefficients shared by fitQuadratic and evaluateQuadratic; fitQuadratic must run
     * first, or evaluation uses the previous or zero coefficients.
     */
    float quadA = 0, quadB = 0, quadC = 0;

    private MyApplication app;
    private Context context;
    private Window window;
    /**
     * Holds only the overlay of the most recent flight; each call adds another overlay to the
     * decor view, and nothing in this class removes it.
     */
    private ViewGroup overlayLayer;

    public FlyAnimator(MyApplication app, Context context, Window window) {
        this.app = app;
        this.context = context;
        this.window = window;
    }

    private float evaluateQuadratic(float x) {
        return (quadA * x * x + quadB * x + quadC);
    }

    //位置确定，大小为0时自适应
    private View placeView(ViewGroup parent, View view, int[] pos, int size) {
        // Margins set the position, and they line up with window coordinates because the overlay
        // fills the decor view.
        int x = pos[0];
        int y = pos[1];
        LinearLayout.LayoutParams params;

        if (size == 0) {
            params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(size, size);
        }
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        return view;
    }

    //布局上添加一个覆盖层
    private ViewGroup createOverlay() {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        LinearLayout overlay = new LinearLayout(this.context);
        //整个布局都可以看到
        LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(overlayParams);
        overlay.setId(Integer.MAX_VALUE);
        overlay.setBackgroundResource(android.R.color.transparent);
        decorView.addView(overlay);
        return overlay;
    }

    //    solve the matrix to get a, b, c
    private void fitQuadratic(float[][] points) {
        // Solves for the parabola y = a·x² + b·x + c through three points; (0,0), (150,200),
        // (300,0) give a ≈ -0.00889, b ≈ 2.667 and c = 0, which peaks at 200 when x is 150. The
        // three x values must differ, or the divisions are by zero.
        float x1 = points[0][0];
        float y1 = points[0][1];
        float x2 = points[1][0];
        float y2 = points[1][1];
        float x3 = points[2][0];
        float y3 = points[2][1];
        quadA = (y3 * (x1 - x2) + ((x2 - x3) * y1 + (x3 - x1) * y2))
                / (x3 * x3 * (x1 - x2) + (x1 * x1 * (x2 - x3) + x2 * x2 * (x3 - x1)));
        quadB = (y1 - y2) / (x1 - x2) - (x2 + x1) * quadA;
        quadC = y1 - x1 * x1 * quadA - x1 * quadB;
    }

    /*创建一个刷新图片的view*/
    public ImageView createImageView(String url, ImageLoader loader) {
        // The cart drawable is a placeholder; the loader replaces it only when StringUtils.hasText
        // accepts the url.
        ImageView imageView = new RoundImageView(this.context);
        imageView.setImageResource(R.drawable.ic_menu_shopcart_normal);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (StringUtils.hasText(url)) {
            loader.displayImage(url, imageView);
        }
        return imageView;
    }

    public void flyToCart(final View flyView, final View targetView, int[] start, int size) {
        overlayLayer = null;
        overlayLayer = createOverlay();
        overlayLayer.addView(flyView);
        View fly = this.placeView(overlayLayer, flyView, start, size);
        int[] path = new int[2];
        targetView.getLocationInWindow(path);
        // Only the horizontal target is computed here, the target's center x minus half the flying
        // size, so the arc lands at the starting height.
        path[0] += (targetView.getWidth() / 2 - size / 2);

        //the first point is start
        //a simple mid point
        //the third point is end
        float[][] points = {{0, 0}, {Math.abs(path[0] - start[0]) / 2, Math.abs(path[0] - start[0]) * 2 / 3}, {Math.abs(path[0] - start[0]), 0}};
        // The points are local pixels relative to the start: the arc spans distance d and peaks at
        // 2d/3, with integer division.
        steps = Math.abs(path[0] - start[0]);
        fitQuadratic(points);
        // the same keyframe array is refilled for the y coordinates
        Keyframe[] keyframes = new Keyframe[steps];
        //Generate a array of x coordinate
        float eachValue = 1 / (float) (steps);
        float startValue = eachValue;
        // x moves one pixel per keyframe towards the target's side.
        int direction = path[0] < start[0] ? -1 : 1;
        for (int i = 0; i < steps; i++) {
            // Fractions run from 1/steps up to 1, so x moves one pixel per keyframe and ends at d.
            keyframes[i] = Keyframe.ofFloat(startValue, direction * (i + 1));
            startValue += eachValue;
        }

        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe("translationX", keyframes);

        // Generate a array of y coordinate
        startValue = eachValue;
        for (int i = 0; i < steps; i++) {
            // The value is negated because positive translationY moves down, so the view rises
            // along the arc and comes back to y 0.
            keyframes[i] = Keyframe.ofFloat(startValue, -this.evaluateQuadratic(i + 1));
            startValue += eachValue;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fly, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe("translationY", keyframes), translationX}).setDuration(600L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        animator.addListener(new CartFlyEndListener(this, flyView));
    }

    //1. 把需要flyView放到一个新的overlayLayer中
    //2. 把flyView放到坐标处
    //3. 放飞
    public void flyToTarget(final View flyView, int[] start, View targetView, int size) {

        overlayLayer = null;
        overlayLayer = createOverlay();
        overlayLayer.addView(flyView);
        View fly = this.placeView(overlayLayer, flyView, start, size);
        int[] path = new int[2];
        targetView.getLocationInWindow(path);
        path[0] += (targetView.getWidth() / 2 - size / 2);
        // flyToTarget centers on both axes, so the view lands on the target's center.
        path[1] += (targetView.getHeight() / 2 - size / 2);
        int offsetX = path[0] - start[0];
        int offsetY = path[1] - start[1];
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fly, "translationX", new float[]{0, offsetX});
        // Linear x with accelerating y bends the path: the view moves mostly sideways at first,
        // then speeds up vertically.
        translationX.setInterpolator(new LinearInterpolator());
        ObjectAnimator translationY = ObjectAnimator.ofFloat(fly, "translationY", new float[]{0, offsetY});
        translationY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        animatorSet.start();
        animatorSet.setDuration(600L);
        animatorSet.addListener(new CartFlyListener(this, flyView));

    }

    // get the center point of the clicked view
    public int[] getCenterLocation(View view, int size) {
        // A view at window (100, 400) that is 80 wide and 60 high, with size 40, gives (120, 410):
        // the top-left for a 40×40 view centered on it.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[0] += (view.getWidth() / 2 - size / 2);
        location[1] += (view.getHeight() / 2 - size / 2);
        return location;
    }
}
