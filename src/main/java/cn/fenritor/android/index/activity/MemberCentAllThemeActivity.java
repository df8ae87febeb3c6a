/*
 * Shows TravelAllThemeFragment in this screen's layout and adds a confirm button to the top bar.
 * The button caches the fragment's theme selection, returns result code 142 with an empty intent,
 * and finishes.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_all_theme_activity)
public class MemberCentAllThemeActivity extends BaseActivity{
	
	@ViewInject(R.id.member_cent_all_theme_topview)
	TopView topView;
	
	@ViewInject(R.id.member_cent_all_theme_data_layout)
	LinearLayout data_layout;
	
	TravelAllThemeFragment allThemeFragment = new TravelAllThemeFragment();

	@Override
	public void initWidget() {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.add(R.id.member_cent_all_theme_data_layout, allThemeFragment).commit();
		topView.setRightButtontext("确定");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Cached before setResult and finish, so the selection is already stored when the
				// result is delivered.
				allThemeFragment.cacheThemeNumber();
				Intent data = new Intent();
				setResult(142, data);
				finish();
			}
		});
	}

}
