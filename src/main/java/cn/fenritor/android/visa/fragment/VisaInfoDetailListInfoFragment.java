/*
 * Shows the headline of the visa detail page: the name, a line with country, type and submitting
 * place, the sale price, and the provider with its package. refreshFragmentData fills these from a
 * VisaInfoDetailResponse. The fragment also places a VisaInfoDetailPackageInfoFragment in its own
 * child container whenever its view is created.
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
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证详情顶部：签证名称、国家和类型、售价、服务商和套餐；下面是可办理该签证的服务商
 * （VisaInfoDetailPackageInfoFragment）。
 */
public class VisaInfoDetailListInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_detail_listinfo_name_tv)
    TextView name_tv;
    @ViewInject(R.id.visa_detail_listinfo_type_tv)
    TextView type_tv;
    @ViewInject(R.id.visa_detail_listinfo_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_detail_listinfo_gys_tv)
    TextView gys_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_detail_listinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using replace rather than add keeps a single package fragment in the container each time
        // the view is created.
        getChildFragmentManager().beginTransaction().replace(R.id.visa_detail_listinfo_fuwushang_layout, new VisaInfoDetailPackageInfoFragment()).commit();
    }

    public void refreshFragmentData(VisaInfoDetailResponse response) {
        SetViewUtils.setView(name_tv, response.getQzmc());
        // Joins three response values with ' · ' and appends 送签 to the last one. For example, A, B
        // and C give 'A · B · C送签'.
        SetViewUtils.setView(type_tv, response.getGjmc() + " · " + response.getQzlxmc() + " · " + response.getLqhf() + "送签");
        // The sale price gets a ¥ prefix and no per-person suffix.
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(response.getScj()));
        SetViewUtils.setView(gys_tv, response.getGymc() + "  " + response.getTcflmc());
    }
}
