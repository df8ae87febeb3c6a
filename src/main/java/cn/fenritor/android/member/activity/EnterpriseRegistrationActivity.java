/*
 * Places the registration fragment in its container and picks the title: a "type" extra of 0 gives
 * the enterprise title under B2G, the plain registration title under B2C and none for other types,
 * while any other type gives the phone-verification title.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.MemberRegisterFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.enterprise_registration_layout)
public class EnterpriseRegistrationActivity extends BaseActivity {
    public MemberRegisterFragment memberRegisterFragment;
    @ViewInject(R.id.enterprise_registration_topview)
    TopView enterprise_registration_topview;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        memberRegisterFragment = new MemberRegisterFragment();
        // A missing extra counts as 0, e.g. B2C with no extra gets the plain registration title.
        int type = getIntent().getIntExtra("type", 0);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // commit only schedules the replace, so the fragment attaches after this method returns.
        beginTransaction.replace(R.id.enter_prise, memberRegisterFragment).commit();

        if (type == 0) {
            if ("B2G".equals(apptraveltype)) {
                enterprise_registration_topview.setTitle("企业注册");
            } else if ("B2C".equals(apptraveltype)) {
                enterprise_registration_topview.setTitle("注册");
            }

        } else {
            enterprise_registration_topview.setTitle("验证手机号");
        }


    }


}
