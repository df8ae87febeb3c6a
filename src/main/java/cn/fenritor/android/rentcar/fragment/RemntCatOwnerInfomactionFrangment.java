/*
 * Shows an order-state message plus driver and car lines, and hosts two child fragments,
 * ReservedInfomation and ReservedStateFrament, to which resreshViewData forwards each detail
 * response. The children are added only when the child manager has none yet. After a recreation,
 * the existing ones are looked up so the fields point at the fragments actually on screen.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 叫车页接单后的司机与车辆信息，下面是行程信息（ReservedInfomation）和预估里程费用（ReservedStateFrament）；
 * 布局里的"查看订单"由 RentCarReservedAvtivity.LookOrder 处理。
 */
public class RemntCatOwnerInfomactionFrangment extends BaseFragment {
    @ViewInject(R.id.rent_car_owner_state_tv)
    TextView state_tv;
    @ViewInject(R.id.rent_car_owner_driver_tv)
    TextView driver_tv;
    @ViewInject(R.id.rent_car_owner_car_tv)
    TextView car_tv;
    ReservedInfomation infomation = new ReservedInfomation();
    ReservedStateFrament stateFrament = new ReservedStateFrament();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_owner_info_fragment, container, false);
        x.view().inject(this, view);
        // A restored child manager already holds both fragments, so adding again would stack
        // duplicates; the first container serves as the marker for both.
        if (getChildFragmentManager().findFragmentById(R.id.rent_car_owner_info_lly) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.rent_car_owner_info_lly, infomation)
                    .add(R.id.rent_car_owner_fare_lly, stateFrament).commit();
        } else {
            // Rebinds the fields to the restored children; otherwise resreshViewData would update
            // the unattached instances created with this fragment.
            infomation = (ReservedInfomation) getChildFragmentManager().findFragmentById(R.id.rent_car_owner_info_lly);
            stateFrament = (ReservedStateFrament) getChildFragmentManager().findFragmentById(R.id.rent_car_owner_fare_lly);
        }
        return view;
    }

    /** 104 司机已接单、107 已上车、105 已到达 */
    public void refreshShowOrderType(String ddzt) {
        // Any other ddzt, including null, leaves the current state text untouched.
        if ("104".equals(ddzt)) {
            SetViewUtils.setView(state_tv, "司机已接单，正在赶来");
        } else if ("107".equals(ddzt)) {
            SetViewUtils.setView(state_tv, "已上车，行程中");
        } else if ("105".equals(ddzt)) {
            SetViewUtils.setView(state_tv, "已到达目的地");
        }
    }

    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response) {
        // Each line joins two fields with two spaces; a null field shows as the text "null"
        // through string concatenation.
        SetViewUtils.setView(driver_tv, response.getSjxm() + "  " + response.getSjsj());
        SetViewUtils.setView(car_tv, response.getCxms() + "  " + response.getCph());
        infomation.resreshViewData(response);
        stateFrament.resreshViewData(response);
    }
}
