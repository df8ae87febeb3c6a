package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;

/**
 * The member centre as a screen of its own (with a back button), for builds without the home
 * screen's bottom bar and for order lists that go back to it.
 */
@ContentView(R.layout.member_center_activity)
public class MemberCenterActivity extends BaseActivity {
    MemberCentFragment memberCentFragment = new MemberCentFragment(true);

    @Override
    public void initWidget() {
        // replace, not add: running this again leaves one fragment in the container rather than
        // stacking copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.member_center_activity_content_layout, memberCentFragment).commit();
    }
}
