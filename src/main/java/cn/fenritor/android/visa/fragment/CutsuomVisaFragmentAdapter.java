/*
 * Serves a ready-made list of fragments as pager pages and gives the custom tab strip two tab
 * views per position, one for the selected state and one for the unselected state. Both tab views
 * label position i with the sszm value of island_list.get(i). The page count comes only from the
 * fragment list, so island_list must have at least as many entries, in the same order, or building
 * a tab throws.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 可以动态生成tab的adapter
 *
 */
public class CutsuomVisaFragmentAdapter extends FragmentPagerAdapter implements
        CustomPagerSlidingTabStrip.CustomTabProvider {
	ArrayList<Fragment> list;
    private final Context context;
    ArrayList<HotVisaIsland> island_list;
    public CutsuomVisaFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list,Context context,ArrayList<HotVisaIsland> island_list) {
        super(fm);
        this.list = list;
        this.context = context;
        this.island_list = island_list;

    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

	@Override
    public int getCount() {
        // A null fragment list yields zero pages instead of an exception.
        return list == null ? 0 : list.size();
    }


    @Override
	public View getSelectTabView(int position, View convertView) {
        // A new view is inflated on every call and convertView is ignored, so the tab strip gets a
        // fresh view each time it asks.
        View view = LayoutInflater.from(context).inflate(R.layout.idv_index_selected, null);
        TextView island_tv = (TextView)view.findViewById(R.id.hot_visa_islandname);
        // Position is used directly as an index into island_list, so it must be below that list's
        // size.
        HotVisaIsland island = island_list.get(position);
        island_tv.setText(island.getSszm());
        return view;

	}

	@Override
	public View getDisSelectTabView(int position, View convertView) {
        View view = LayoutInflater.from(context).inflate(R.layout.idv_index_unselected, null);
        TextView island_unselect_tv = (TextView)view.findViewById(R.id.hot_visa_islandname_unselect);
        HotVisaIsland island = island_list.get(position);
        island_unselect_tv.setText(island.getSszm());
        return view;
	}

}
