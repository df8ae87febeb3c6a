/*
 * Fills six read-only text views from cached data every time the fragment resumes. The cached
 * login member supplies the employee number, department, cost centre and rank code. The cached
 * account info supplies the company name. The card number comes from the stored "CARDNO"
 * preference, falling back to the cached member card. The stored "EMP_BRANKS" list is used to turn
 * the rank code into a name.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 员工信息 tab of 个人资料 (B2G): what the company keeps about the employee — company, employee
 * number, travel card, department, cost centre and rank — read only.
 */
public class UserInfoB2GFragment extends BaseFragment {
    @ViewInject(R.id.user_info_b2g_company_tv)
    TextView company_tv;
    @ViewInject(R.id.user_info_b2g_empno_tv)
    TextView empno_tv;
    @ViewInject(R.id.user_info_b2g_cardno_tv)
    TextView cardno_tv;
    @ViewInject(R.id.user_info_b2g_department_tv)
    TextView department_tv;
    @ViewInject(R.id.user_info_b2g_costcenter_tv)
    TextView costcenter_tv;
    @ViewInject(R.id.user_info_b2g_rank_tv)
    TextView rank_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_b2g_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume rather than once at creation re-reads the caches each time the
        // tab comes back into view.
        refreshShow();
    }

    private void refreshShow() {
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // With no logged-in member nothing is set, and the views keep whatever they already show.
        if (member == null) {
            return;
        }
        GetMemberAccountInfo account = CacheB2GData.getMemberAccountInfo();
        // Missing account info leaves the company blank instead of failing.
        SetViewUtils.setView(company_tv, account != null ? account.getGsmc() : "");
        SetViewUtils.setView(empno_tv, member.getYggh());
        String card = SharedPreferencesUtils.get("CARDNO");
        // The stored card number takes priority; the cached member card is used only when the
        // stored value is blank.
        if (StringUtils.isBlank(card) && CacheB2GData.loginMemberCard != null) {
            card = CacheB2GData.loginMemberCard.getClkh();
        }
        SetViewUtils.setView(cardno_tv, card);
        SetViewUtils.setView(department_tv, member.getBmmc());
        SetViewUtils.setView(costcenter_tv, member.getCbzxmc());
        GetMemberRanksResponse ranks = null;
        // Any exception while reading the stored ranks is treated as having no ranks, so
        // formactBrankNameByCode is then given a null list rather than the screen failing.
        try {
            ranks = SharedPreferencesUtils.getObject("EMP_BRANKS", GetMemberRanksResponse.class);
        } catch (Exception e) {
            ranks = null;
        }
        SetViewUtils.setView(rank_tv, MemberLoginLogic.formactBrankNameByCode(member.getYgzj(), ranks != null ? ranks.getZjjh() : null));
    }
}
