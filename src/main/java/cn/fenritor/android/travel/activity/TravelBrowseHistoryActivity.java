/*
 * Browse history screen whose only job is to host TravelBrowseHistoryDataFragment in its data
 * container; the activity loads no data itself.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelBrowseHistoryDataFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户浏览历史
 */
@ContentView(R.layout.travel_browse_history_activity)
public class TravelBrowseHistoryActivity extends BaseActivity{
	
	@ViewInject(R.id.travel_browse_history_topview)
	TopView topView;
	@ViewInject(R.id.travel_browse_history_data_lly)
	LinearLayout history_data_lly;
	
	FragmentManager fragmentManager;
	TravelBrowseHistoryDataFragment historyDataFragment = new TravelBrowseHistoryDataFragment();
	
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The replace is skipped if the fragment is already attached, and leftover views are
		// cleared first so the fragment fills the container alone.
		if (!historyDataFragment.isAdded()) {
			if (history_data_lly.getChildCount() > 0) {
				history_data_lly.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_browse_history_data_lly,historyDataFragment);
		}
		fragmentTransaction.commit();
	}
}
