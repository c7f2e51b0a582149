/*
 * Shows a list of image URLs in a swipeable pager with an "n/total" label. The list comes from the
 * "imgs" extra and the first page from "position". Each page selection updates the label. The
 * HackyViewPager's locked state is saved with the instance state and restored on recreation.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.HackyViewPager;
import com.telsazo.shiting.R;

import java.util.List;

public class PictrueViewpagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private final String positionKey = "position";

    private ViewPager viewPager;
    private TextView pageNumTv;
    int initialPosition;
    /**
     * Stays 0 when no images arrive, so the label then reads "1/0".
     */
    int imageCount;
    List<String> imageUrls;

    private void updatePageNumber(int position) {
        // Pages are zero-based and the label is one-based: position 2 of 5 images gives "3/5".
        String text = (position + 1) + "/" + imageCount;
        pageNumTv.setText(text);
    }

    @Override
    public void refresh() {
    }

    @Override
    public int getCount() {
        return R.layout.activity_pictrue_viewpager;
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        viewPager = (HackyViewPager) findViewById(R.id.pictrue_view_pager);
        pageNumTv = (TextView) findViewById(R.id.pictrue_pagenum);
        initialPosition = getIntent().getIntExtra(positionKey, 0);
        imageUrls = (List<String>) getIntent().getSerializableExtra("imgs");

        if (CollectionUtils.isNotEmpty(imageUrls)) {
            // The adapter is attached only for a non-empty list; otherwise the pager has no
            // adapter.
            PicturePagerAdapter adapter = new PicturePagerAdapter(this);
            viewPager.setAdapter(adapter);
            imageCount = imageUrls.size();
        }

        // The bundle is non-null only when the activity is recreated, and then it holds the lock
        // flag written in onSaveInstanceState.
        if (bundle != null) {
            boolean isLocked = bundle.getBoolean("isLocked", false);
            ((HackyViewPager) viewPager).setLocked(isLocked);
        }

        // The label is set by hand here, and the listener is attached only afterward, for later
        // page changes.
        viewPager.setCurrentItem(initialPosition);
        updatePageNumber(initialPosition);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePageNumber(position);
    }

    /**
     * Returns true only when viewPager is a HackyViewPager, which guards the cast in
     * onSaveInstanceState.
     */
    private boolean initComponents() {
        return (viewPager != null && viewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (initComponents()) {
            outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

}
