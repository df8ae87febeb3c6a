/*
 * Shows the special-requirements text of an order. setData copies the response's Tsyq value into
 * the request view, and it must run after onCreateView has injected that view.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单当退事项
 */
public class VisaOrderDetailOtherinfoFragment extends BaseFragment{

    @ViewInject(R.id.visa_order_detail_request)
    TextView request;       //特殊要求
    @ViewInject(R.id.visa_orderdetail_otherinfo_title_tv)
    TextView title_tv;      //标题
    /**
     * Public, so code outside the fragment can reach this container directly.
     */
    @ViewInject(R.id.visa_orderdetail_otherinfo_layout)
    public LinearLayout other_layout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.visa_order_detail_other_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }
    /**
     * Writes Tsyq as it comes, with no null fallback, unlike the date fragment.
     */
    public void setData(VisaOrderDetailResponse visaOrderDetailResponse){
        request.setText(visaOrderDetailResponse.getTsyq());
    }

}
