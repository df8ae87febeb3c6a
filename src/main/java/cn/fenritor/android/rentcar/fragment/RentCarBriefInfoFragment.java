/*
 * Fills the from, to and time lines of a trip summary. onViewCreated reads TYPE from the
 * arguments. With 1 it takes the cached special-car request and shows the rule link. With 2 it
 * takes the cached pickup search request. Any order or refund detail in the arguments then
 * overwrites those lines through refreshView. refreshView chooses its action by the runtime type
 * of its argument; a String sets only the description line.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarSpecailCarValuationRulesActivity;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 行程简要：出发地、目的地、用车时间和行程说明。参数 TYPE 1 取专车查询条件（可看计价规则），TYPE 2 取接送查询条件；
 * 订单详情页（MODEL 2）由参数中的订单或退单详情填写。
 */
public class RentCarBriefInfoFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_brief_info_from_tv)
    TextView from_tv;
    @ViewInject(R.id.rent_car_brief_info_to_tv)
    TextView to_tv;
    @ViewInject(R.id.rent_car_brief_info_time_tv)
    TextView time_tv;
    @ViewInject(R.id.rent_car_brief_info_xcsm_tv)
    TextView xcsm_tv;
    @ViewInject(R.id.rent_car_brief_info_rule_tv)
    TextView rule_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_brief_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments no line is filled and the rule link keeps its layout visibility.
        if (args == null) {
            return;
        }
        // getInt yields 0 when TYPE is missing, so neither branch runs and only detail objects, if
        // any, fill the lines.
        int type = args.getInt("TYPE");
        if (1 == type) {
            SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
            // A blank ycsj is replaced by the literal 现在用车. cfdmc and mddmc are read as fields,
            // while ycsj goes through its getter.
            show(request.cfdmc, request.mddmc, StringUtils.isBlank(request.getYcsj()) ? "现在用车" : request.getYcsj());
            SetViewUtils.setVisible(rule_tv, true);
            rule_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), RentCarSpecailCarValuationRulesActivity.class));
                }
            });
        } else if (2 == type) {
            // Unlike TYPE 1, the time is shown as given even when blank, and the rule link is left
            // as laid out.
            SearchCarProductListRequest request = SpecialCache.getInstance().getSearchCarProductListRequest();
            show(request.getCfxxdz(), request.getJsfwmdd(), request.getYcsj());
        }
        // Runs after the TYPE branch so a detail in the arguments wins over the cached request. A
        // missing key gives null, which fails every instanceof test and changes nothing. If both
        // keys are present, the refund detail is applied last.
        refreshView(args.getSerializable("CAR_B2C_getOrderDetailResponse"));
        refreshView(args.getSerializable("RentCarRefundOrderDetailResponse"));
    }

    private void show(String from, String to, String time) {
        SetViewUtils.setView(from_tv, from);
        SetViewUtils.setView(to_tv, to);
        SetViewUtils.setView(time_tv, time);
    }

    /** data：行程说明文字，或专车订单、接送订单、退单的详情 */
    public void refreshView(Serializable data) {
        // instanceof is false for null, so refreshView(null) does nothing. For a String, the
        // description line is hidden when blank, and its text is set either way.
        if (data instanceof String) {
            SetViewUtils.setVisible(xcsm_tv, StringUtils.isNotBlank((String) data));
            SetViewUtils.setView(xcsm_tv, (String) data);
        } else if (data instanceof RentCarOrderDetailResponse) {
            RentCarOrderDetailResponse order = (RentCarOrderDetailResponse) data;
            show(order.getCfdmc(), order.getMddmc(), order.getYcsj());
        } else if (data instanceof CAR_B2C_getOrderDetailResponse) {
            // getYcxx must return non-null here; only the String case checks its value.
            MeetSendCar car = ((CAR_B2C_getOrderDetailResponse) data).getYcxx();
            show(car.getCfxxdz(), car.getDdxxdz(), car.getYcsj());
        } else if (data instanceof RentCarRefundOrderDetailResponse) {
            RentCarRefundOrderDetailDDXXInofs order = ((RentCarRefundOrderDetailResponse) data).getDdxx();
            show(order.getCfdmc(), order.getMddmc(), order.getYcsj());
        }
    }
}
