/*
 * Shows either the favorites list or the browsing history in one content area, switched by a
 * two-button title bar. initWidget sets up the bar first, then adds both fragments in one
 * transaction with history hidden, so favorites appear first. The shwoType field is the shared
 * state: each title button sets it and calls refreshShowByType, which reloads that fragment's data
 * and swaps visibility. The bar's action button clears stored history only in mode 1.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.fragment.MemberCentMyFavorateFragment;
import cn.fenritor.android.index.fragment.MemberCentSearchHistoryFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.android.libary.customview.topview.TopView.TitleCheckBtnClickListener;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_myfavorate_layout)
public class MemberCentMyFavorateActivity extends BaseActivity {

	@ViewInject(R.id.member_cent_myfavorate_topview)
	TopView							topView;							// 标题栏

	MemberCentMyFavorateFragment	favorateFragment		= new MemberCentMyFavorateFragment();			// 收藏记录Fragment
	MemberCentSearchHistoryFragment	searchHistoryFragment	= new MemberCentSearchHistoryFragment();		// 浏览历史Fragment

	/**
	 * Starts at 0 to match the first transaction, which shows the favorites fragment; if the two
	 * disagreed, the guard on the matching button would skip its first press.
	 */
	private int	shwoType	= 0;			// 显示0代表收藏记录，1代表浏览历史

	@Override
	public void initWidget() {
		initTopView();
		bindFragment();
	}

	/**
	 * 绑定Fragement
	 */
	private void bindFragment() {
		// Both fragments are added once, and every later switch only hides and shows them, so
		// neither is recreated and each keeps its views.
		getSupportFragmentManager().beginTransaction().
				add(R.id.member_cent_myfavorate_content_layout, searchHistoryFragment).
				add(R.id.member_cent_myfavorate_content_layout, favorateFragment).
				hide(searchHistoryFragment).show(favorateFragment).commit();
	}

	/**
	 * 加载TopView
	 */
	private void initTopView() {
		topView.showTitleCheckLayout();
		topView.setTitleLeftBtnText("收藏记录");
		topView.setTitleLeftBtnListener(new TitleCheckBtnClickListener() {

			@Override
			public void onClick() {
				if (shwoType != 0) {
					shwoType = 0;
					refreshShowByType();
				}

			}
		});
		topView.setTitleRightBtnText("浏览历史");
		topView.setTitleRightBtnListener(new TitleCheckBtnClickListener() {

			@Override
			public void onClick() {
				if (1 != shwoType) {
					shwoType = 1;
					refreshShowByType();
				}
			}
		});
		topView.setDobutton(new Dobutton() {

			@Override
			public void execute() {
				if (1 == shwoType) {
					// 清空数据
					cn.fenritor.android.commonly.utils.VeDbUtils.cleanHistory(MemberCentSearchHistoryListinfos.class);
					// Re-running the refresh in mode 1 calls refreshView, so the emptied history
					// is redrawn.
					refreshShowByType();
				}
			}
		});
	}

	/**
	 * 根据展示数据类型加载view
	 */
	private void refreshShowByType() {
		if (shwoType == 0) {
			// Spaces leave the action label blank in favorites mode; execute ignores presses in
			// this mode anyway.
			topView.setRighttext("        ");
			favorateFragment.doRequest();
			// commitAllowingStateLoss lets the switch go through even after the activity state has
			// been saved, accepting that it may not be restored.
			getSupportFragmentManager().beginTransaction().hide(searchHistoryFragment).show(favorateFragment).commitAllowingStateLoss();
		} else if (1 == shwoType) {
			topView.setRighttext("清空");
			searchHistoryFragment.refreshView();
			getSupportFragmentManager().beginTransaction().hide(favorateFragment).show(searchHistoryFragment).commitAllowingStateLoss();
		}
	}

}
