/*
 * Shows the cached member's usable points and opens the history or rules screen on tap. The view
 * is inflated and injected in onCreateView, click listeners are attached in onViewCreated once the
 * injected fields exist, and onResume reads the points again from the member cache each time the
 * fragment comes back into view.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.activity.MemberCentCreditsDetailsActivity;
import cn.fenritor.android.member.activity.MemberCentCreditsIntroduceActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的积分's content: the member's usable points, with the way to their history (积分明细) and to
 * the rules (积分规则).
 */
public class MemberCentMyCreditsFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.member_cent_my_credits_fragment_points_tv)
    TextView points_tv;
    @ViewInject(R.id.member_cent_my_credits_fragment_details_layout)
    RelativeLayout details_layout;
    @ViewInject(R.id.member_cent_my_credits_fragment_rule_layout)
    RelativeLayout rule_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_my_credits_fragment, container, false);
        // Fills the annotated fields from this view; it must run before onViewCreated, which uses
        // them.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        details_layout.setOnClickListener(this);
        rule_layout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // Re-read on each resume, so a value changed while another screen was open shows on
        // return; no member or blank points show "0".
        SetViewUtils.setView(points_tv, member != null && StringUtils.isNotBlank(member.getKyjf()) ? member.getKyjf() : "0");
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the screen: the details row opens the points history and the
        // rule row opens the rules.
        if (v.getId() == R.id.member_cent_my_credits_fragment_details_layout) {
            startActivity(new Intent(getActivity(), MemberCentCreditsDetailsActivity.class));
        } else if (v.getId() == R.id.member_cent_my_credits_fragment_rule_layout) {
            startActivity(new Intent(getActivity(), MemberCentCreditsIntroduceActivity.class));
        }
    }
}
