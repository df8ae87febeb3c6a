/*
 * Shows the payment method, account and amount from a special-car order detail response. The text
 * views are injected by xUtils in onCreateView, and refreshView picks which amount to show from
 * the getSfkqx flag.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.response.SpecialCarOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialCarPayFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_paytime_tv)
    TextView paytime_tv;
    @ViewInject(R.id.rentcar_orderdetail_paynumber_tv)
    TextView paynumber_tv;
    @ViewInject(R.id.rentcar_orderdetail_payprice_tv)
    TextView payprice_tv;
    @ViewInject(R.id.rentcar_orderdetail_paystyle_tv)
    TextView paystyle_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.specialcar_orderdetail_payinfo_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pay-time row is hidden every time the view is created, and refreshView never fills
        // it.
        paytime_tv.setVisibility(View.GONE);
    }

    public void refreshView(SpecialCarOrderDetailResponse response) {
        // Flag "1" shows getSfje as the amount and "0" shows getYgje; method and account are the
        // same in both. Any other value leaves all labels unchanged, and getSfkqx must be non-null
        // because equals is called on it.
        if (response.getSfkqx().equals("1")) {
            paystyle_tv.setText(response.getZffs());
            payprice_tv.setText(response.getSfje());
            paynumber_tv.setText(response.getZfzh());
        } else if (response.getSfkqx().equals("0")) {
            paystyle_tv.setText(response.getZffs());
            payprice_tv.setText(response.getYgje());
            paynumber_tv.setText(response.getZfzh());
        }
    }
}
