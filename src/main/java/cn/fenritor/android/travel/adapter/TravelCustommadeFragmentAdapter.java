/*
 * Serves pages to a ViewPager from a fragment list the caller supplies. The page count and order
 * follow that list, which is kept by reference rather than copied.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 定制旅行的两页（个人定制、公司定制）
 */
public class TravelCustommadeFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public TravelCustommadeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
