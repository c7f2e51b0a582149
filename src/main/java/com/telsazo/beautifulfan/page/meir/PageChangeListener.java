package com.telsazo.beautifulfan.page.meir;

/**
 * Keeps the tab buttons in step with a swiped page; checking a button moves the indicator.
 */
class PageChangeListener implements com.telsazo.beautifulfan.widget.PageChangeListener
{
    final ShopMeirActivity activity;

    PageChangeListener(ShopMeirActivity activity)
    {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        activity.typeButtons[position].setChecked(true);
    }

    public void onPageScrollStateChanged(int state)
    {
    }
}
