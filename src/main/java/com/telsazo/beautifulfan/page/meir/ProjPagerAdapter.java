/*
 * Provides the project list's two tabs, each a ProjListFragment whose section number equals its
 * position, titled "单品" for position 0 and "组合" for position 1.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Fragment;
import android.app.FragmentManager;

public class ProjPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    final ProjListActivity activity;

    public ProjPagerAdapter(ProjListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is attached yet,
        // so the new instance is not rebuilt on every swipe.
        return new ProjListFragment(activity, position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String tv = null;
        switch (position) {
            case 0:
                tv = "单品";
                break;
            case 1:
                tv = "组合";
                break;
        }
        // Positions other than 0 and 1 return a null title.
        return tv;
    }
}
