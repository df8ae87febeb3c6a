/*
 * Comment list screen for a group product, made up of a score fragment above a comment data
 * fragment. initWidget attaches both in one transaction, skipping any fragment already added and
 * clearing leftover views first. The public methods then let other code push the score, traveller
 * count and praise rate into the score fragment, set the top bar title, and show or hide the score
 * area.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelCommentListDataFragment;
import cn.fenritor.android.travel.fragment.TravelScoreFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 团队产品评论列表
 */
@ContentView(R.layout.travel_comment_list_activity)
public class TravelCommentListActivity extends BaseActivity {
	
	@ViewInject(R.id.travel_comment_list_topview)
	TopView topView;
	@ViewInject(R.id.travel_comment_list_sorce_lly)
	LinearLayout sorce_linearl;
	@ViewInject(R.id.travel_comment_list_data_lly)
	LinearLayout data_linearl;
	private FragmentManager fragmentManager;
	TravelScoreFragment scoreFragment = new TravelScoreFragment(1);
	TravelCommentListDataFragment dataFragment = new TravelCommentListDataFragment();
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (!scoreFragment.isAdded()) {
			if (sorce_linearl.getChildCount() > 0) {
				sorce_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_comment_list_sorce_lly,scoreFragment);
		}
		if (!dataFragment.isAdded()) {
			if (data_linearl.getChildCount() > 0) {
				data_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_comment_list_data_lly,dataFragment);
		}
		fragmentTransaction.commit();
	}
	/**
	 * 刷新评论分数
	 */
	public void refreshScoreData(String comprehensiveScore,String travelNumber,String praiseRate){
		// Only forwards the three strings; any parsing or formatting is up to scoreFragment.
		scoreFragment.refreshView(comprehensiveScore, travelNumber, praiseRate);
	}
	
	/**
	 * 刷新topview标题
	 */
	public void refreshTopView(String productName){
		// The title is replaced with the product name passed in.
		topView.setTitle(productName);
	}
	
	public void setScoreViewVisible(boolean visible){
		// Toggles the whole score container, not just the fragment's contents.
		SetViewUtils.setVisible(sorce_linearl, visible);
	}
}
