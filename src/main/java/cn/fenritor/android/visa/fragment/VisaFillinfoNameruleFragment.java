/*
 * Fills the top of the order form with the visa name, the provider and package, the per-person
 * price and the cancellation rule. All of them are read once, when the view is created, from
 * fields of the host VisaEditOrderinfoActivity. Those fields must therefore be set before this
 * view is created, and later changes to them are not shown.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下单页顶部：所订签证的名称、服务商和套餐、单价及取消规则。
 */
public class VisaFillinfoNameruleFragment extends BaseFragment {
    @ViewInject(R.id.visa_fillinfo_name_tv)
    TextView name_tv;
    @ViewInject(R.id.visa_fillinfo_gys_tv)
    TextView gys_tv;
    @ViewInject(R.id.visa_fillinfo_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_fillinfo_rule_tv)
    TextView rule_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fillinfo_namerule_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VisaEditOrderinfoActivity activity = (VisaEditOrderinfoActivity) getActivity();
        SetViewUtils.setView(name_tv, activity.qzmc);
        // A null package leaves only the provider name followed by two spaces.
        SetViewUtils.setView(gys_tv, activity.fuwushang + "  " + (activity.taocan == null ? "" : activity.taocan));
        // The price text is ¥, then FormatUtils.formatPrice's output, then /人.
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(activity.price) + "/人");
        // A null rule shows 无 rather than blank text.
        SetViewUtils.setView(rule_tv, activity.qxgz == null ? "无" : activity.qxgz);
    }
}
