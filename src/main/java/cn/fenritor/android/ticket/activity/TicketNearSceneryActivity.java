/*
 * Hosts the nearby-scenery list. One transaction puts TicketNearSceneryFragment in the main
 * container and TicketNearSceneryFilterFragment in the bottom bar. A filter screen returns a
 * ScreenBean with result code 18. onActivityResult stores it in the TicketDataCache singleton and
 * passes it to the list fragment. onDestroy clears that cached filter state so a later screen
 * starts unfiltered. Other code calls initTopView and scrollRefreshTool to update the header count
 * and to show or hide the bottom bar.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.fragment.TicketNearSceneryFilterFragment;
import cn.fenritor.android.ticket.fragment.TicketNearSceneryFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.near_scenery_layout)
public class TicketNearSceneryActivity extends BaseActivity {
	// 查询周边景点列表
	@ViewInject(R.id.near_scenery_bottom_view)
	LinearLayout bottom_view_lly;
	/**
	 * Created with the activity and public, so other code can reach this instance directly.
	 */
	public TicketNearSceneryFragment ticketNearSceneryFragment = new TicketNearSceneryFragment();
	@ViewInject(R.id.near_scenery_layout)
	LinearLayout near_scenery_layout;
	public TicketNearSceneryFilterFragment filterFragment = new TicketNearSceneryFilterFragment();
	@ViewInject(R.id.near_scenery_topview)
	TopView near_scenery_tp;
	/**
	 * The title comes from the "Title" extra, and the count line reads e.g. "共12条" for count 12.
	 */
	public void initTopView(int count) {
		String topValue = getIntent().getStringExtra("Title");
		refreshTitle(topValue);
		near_scenery_tp.setTitleBelowText("共" + count + "条");
	}

	@Override
	public void initWidget() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// Both fragments are queued in the same transaction, so one commit shows them together.
		if (!ticketNearSceneryFragment.isAdded()) {
			if(near_scenery_layout.getChildCount()>0)near_scenery_layout.removeAllViews();
			beginTransaction.replace(R.id.near_scenery_layout, ticketNearSceneryFragment);
		}
		if (!filterFragment.isAdded()) {
			if(bottom_view_lly.getChildCount()>0)bottom_view_lly.removeAllViews();
			beginTransaction.replace(R.id.near_scenery_bottom_view, filterFragment);
		}
		beginTransaction.commit();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 18 is handled, whatever the request code.
		if(resultCode==18){
			if(data!=null){
				ScreenBean screenBean = (ScreenBean) data.getSerializableExtra("screenList");
				// The cache is set even when the bean is null, which clears a previous filter. The
				// list fragment is only asked to re-query for a non-null bean.
				TicketDataCache.getInstance().setScreenBean(screenBean);
				if(screenBean!=null){
					ticketNearSceneryFragment.setResultRequest(screenBean);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shared singleton state is reset here so the filter and chosen themes do not carry over
		// to the next list screen.
		TicketDataCache.getInstance().setScreenBean(null);
		TicketDataCache.getInstance().allChooseListTheme = null;
	}
	public void refreshTitle(String topValue) {
		if (StringUtils.isNotBlank(topValue))
			near_scenery_tp.setTitle(topValue);
		else
			near_scenery_tp.setTitle("景点列表");
	}
	/**
	 * 滚动切换显示--工具条
	 * @param isScrollUp
	 */
	public void scrollRefreshTool(boolean isScrollUp){
		// isScrollUp is passed straight to SetViewUtils, which animates the bottom bar's
		// visibility.
		SetViewUtils.setVisibleAnimal(bottom_view_lly, isScrollUp);
	}
}
