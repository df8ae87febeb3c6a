package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a view pager, one fragment each; pages out of reach are destroyed (state kept only),
 * so a list whose fragments are replaced shows the new ones.
 */
public class CommonNoCacheFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is kept by reference. A null list gives zero pages.
     */
    private final List<? extends Fragment> fragments;

    public CommonNoCacheFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every live page on notifyDataSetChanged.
        // This is what lets replaced fragments show, at the cost of recreating all visible pages.
        return POSITION_NONE;
    }
}
