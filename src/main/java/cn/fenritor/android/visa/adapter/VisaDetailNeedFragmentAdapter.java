/*
 * Serves the pages of a ViewPager from a list of fragments, taking each tab title from the Item at
 * the same index in titles. updateFragmentData replaces both lists and calls notifyDataSetChanged.
 * getItemId and getItemPosition then make the pager drop fragments no longer in the list and add
 * the new ones instead of reusing cached pages.
 */
package cn.fenritor.android.visa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fenritor.android.hotel.entity.b2gentity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证详情的材料标签页（所需材料、办理流程、预订须知、温馨提示）：页是给定的片段，标签文字是 titles
 * 中同一位置的名称。每次 updateFragmentData 换上新的片段。
 */
public class VisaDetailNeedFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<Item> titles;

    public VisaDetailNeedFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, FragmentActivity context, List<Item> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void updateFragmentData(ArrayList<Fragment> fragments, List<Item> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /** 片段实例不同即为新页，使更新后的片段被加入而不是沿用旧的 */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment still found in the current list keeps its page at its new index; any other
        // fragment gets POSITION_NONE and is removed from the pager.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If titles is shorter than fragments, the extra tabs get an empty title.
        return titles != null && position < titles.size() ? titles.get(position).getName() : "";
    }
}
