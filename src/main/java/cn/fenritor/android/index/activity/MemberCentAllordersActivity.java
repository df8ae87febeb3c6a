/*
 * Hosts one MemberCentAllOrderFragment and forwards the launching intent's int "type" extra
 * (default 0) to it as the "TYPE" argument.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.member_cent_allorders_layout)
public class MemberCentAllordersActivity extends BaseActivity {
	
	int type;
	
	MemberCentAllOrderFragment orderFragment = new MemberCentAllOrderFragment();
	
	@Override
	public void initWidget() {
		// Arguments are set before the fragment is committed, because setArguments is not allowed
		// once a fragment has been added.
		initJumpData();
		getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_allorders_content_layout, orderFragment).commit();
	}

	private void initJumpData() {
		type = getIntent().getIntExtra("type", 0);
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		orderFragment.setArguments(bundle);
	}
}
