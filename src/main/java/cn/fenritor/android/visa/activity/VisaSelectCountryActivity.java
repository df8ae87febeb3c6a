/*
 * Country/region picker that switches between two fragments in one container. newTextFragment is
 * shown first, and editFragment is added on the first button press, after which the two are only
 * hidden and shown. isfirstclick records whether editFragment has been added yet. Both click
 * listeners are set in onStart, and returning from editFragment also refreshes the history list in
 * newTextFragment.
 */
package cn.fenritor.android.visa.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaSelectCountryEditFragment;
import cn.fenritor.android.visa.fragment.VisaSelectcountryNewTextFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.select_country_layout)
public class VisaSelectCountryActivity extends BaseActivity {
	@ViewInject(R.id.search_all_layout)
	LinearLayout all_layout;
	@ViewInject(R.id.select_country_topview)
	TopView topView;
	public VisaSelectcountryNewTextFragment newTextFragment = new VisaSelectcountryNewTextFragment();
	VisaSelectCountryEditFragment editFragment=new VisaSelectCountryEditFragment();
	/**
	 * Starts true and becomes false once editFragment has been added, so the add happens exactly
	 * once.
	 */
	boolean isfirstclick=true;
	@Override
	public void initWidget() {
		topView.setTitle("选择国家/地区");
		final FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft=fm.beginTransaction();
		ft.replace(R.id.search_all_layout, newTextFragment);
		ft.commit();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The listeners are attached in onStart, after initWidget has committed newTextFragment.
		newTextFragment.setOnButtonClick(new VisaSelectcountryNewTextFragment.OnButtonClick() {
			@Override
			public void onClick(View view) {
				if (isfirstclick) {
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
					transaction.hide(newTextFragment);
					// Only this first press adds editFragment, because adding an already-added
					// fragment instance makes the fragment manager throw IllegalStateException.
					// Later presses reuse the hidden instance.
					transaction.add(R.id.search_all_layout, editFragment);
					transaction.show(editFragment);
					transaction.commit();
					isfirstclick = false;
				}else {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.hide(newTextFragment);
					transaction.show(editFragment);
					transaction.commit();
				}
			}
		});
		editFragment.setOnEditButtonClick(new VisaSelectCountryEditFragment.OnEditButtonClick() {
			@Override
			public void onClick(View view) {
				FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
				transaction.hide(editFragment);
				transaction.show(newTextFragment);
				transaction.commit();
				// The history list is refreshed after the transaction is committed, so
				// newTextFragment reflects any search made in the edit pane.
				newTextFragment.refreshHistorylist();
			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
