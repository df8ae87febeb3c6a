/*
 * Credit details screen with three tabs: all, earned and spent. Each tab is a
 * MemberCentCreditsDetailsFragment built with the type string "0", "1" or "2". initWidget sets the
 * title, then initView builds the tab titles and fragments in matching order. It passes both to
 * the scroll tool button through a CommonFragmentAdapter over the support fragment manager.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.MemberCentCreditsDetailsFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.act_member_cent_credits_details)
public class MemberCentCreditsDetailsActivity extends BaseActivity{

	@ViewInject(value = R.id.act_member_cent_credits_details_topview)
	TopView topView;
	@ViewInject(value = R.id.act_member_cent_credits_tool_button)
	HorizontalScrollToolButtom tool_button;
	MemberCentCreditsDetailsFragment allCreditsDetailsFragment;//全部积分明细的Fragment
	MemberCentCreditsDetailsFragment getCreditsDetailsFragment;//获得积分明细的Fragment
	MemberCentCreditsDetailsFragment payCreditsDetailsFragment;//支取积分明细的Fragment
	
	@Override
	public void initWidget() {
		topView.setTitle("积分明细");
		initView();
	}

	//初始化视图，上面的滑动按钮和Fragment的内容
	private void initView() {
		// topTitle and fragmentList are parallel lists: title i labels fragment i, so adding or
		// reordering a tab means changing both.
		ArrayList<String> topTitle=new ArrayList<String>();
		topTitle.add("全部");
		topTitle.add("获得");
		topTitle.add("支出");
		ArrayList<Fragment> fragmentList=new ArrayList<Fragment>();
		// The string argument is what tells the fragments apart. The list order "0", "1", "2"
		// matches the titles "全部", "获得", "支出".
		allCreditsDetailsFragment=new MemberCentCreditsDetailsFragment("0");
		getCreditsDetailsFragment=new MemberCentCreditsDetailsFragment("1");
		payCreditsDetailsFragment=new MemberCentCreditsDetailsFragment("2");
		fragmentList.add(allCreditsDetailsFragment);
		fragmentList.add(getCreditsDetailsFragment);
		fragmentList.add(payCreditsDetailsFragment);
		tool_button.setNoScrollAdapger(topTitle,new CommonFragmentAdapter(getSupportFragmentManager(),fragmentList), 0);
		
	}

	
}
