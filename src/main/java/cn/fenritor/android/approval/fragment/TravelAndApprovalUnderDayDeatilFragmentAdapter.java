/*
 * Feeds a ViewPager from a given fragment list and supplies tab views for
 * CustomPagerSlidingTabStrip, using one layout for the selected tab and another for the rest. Each
 * tab's text is the title in list at the same position, and getCount returns zero when the
 * fragment list is null.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalUnderDayDeatilFragmentAdapter extends FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
    Context context;
    List<String> list;
    ArrayList<Fragment> fragments;
    /**
     * list must hold at least as many titles as there are fragments, since both tab methods index
     * it by pager position.
     */
    public TravelAndApprovalUnderDayDeatilFragmentAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments,List<String> list) {
        super(fm);
        this.context = context;
        this.fragments=fragments;
        this.list = list;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }
    @Override
    public View getSelectTabView(int position, View convertView) {
        View view = View.inflate(context, R.layout.approval_select_view, null);
        TextView select_tv = (TextView) view.findViewById(R.id.approval_select_tv);
        select_tv.setText(list.get(position));
        return view;
    }
    @Override
    public View getDisSelectTabView(int position, View convertView) {
        View view = View.inflate(context, R.layout.approval_unselect_view, null);
        TextView unselct_tv = (TextView) view.findViewById(R.id.approval_unselect_tv);
        unselct_tv.setText(list.get(position));
        return view;
    }

}
