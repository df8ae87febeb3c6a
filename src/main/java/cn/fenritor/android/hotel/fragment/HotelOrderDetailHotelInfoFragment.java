/*
 * Shows the hotel part of a refund order from a HoteRefundOrderInfoResponse. The first fill uses
 * the argument key that the status fragment also uses, and later fills come through refreshView.
 * Every call rewrites all five views and replaces the phone handler, so a tap dials the number
 * from the latest response.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退房单的酒店信息：酒店名称、地址、电话（点击拨打）、入住离店日期和房型。数据由参数或 refreshView 给出。
 */
public class HotelOrderDetailHotelInfoFragment extends BaseFragment {
    @ViewInject(R.id.hotel_order_detail_hotel_info_name)
    private TextView name;
    @ViewInject(R.id.hotel_order_detail_hotel_info_address)
    private TextView address;
    @ViewInject(R.id.hotel_order_detail_hotel_info_phone)
    private TextView phone;
    @ViewInject(R.id.hotel_order_detail_hotel_info_date)
    private TextView date;
    @ViewInject(R.id.hotel_order_detail_hotel_info_room)
    private TextView room;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_hotel_info_fragment, container, false);
        x.view().inject(this, view);
        if (getArguments() != null) {
            HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
            if (response != null) {
                refreshView(response);
            }
        }
        return view;
    }

    public void refreshView(final HoteRefundOrderInfoResponse response) {
        // Calls made before injection in onCreateView are dropped, because name is still null
        // then.
        if (response == null || name == null) {
            return;
        }
        SetViewUtils.setView(name, response.getJdmc());
        SetViewUtils.setView(address, response.getJddz());
        SetViewUtils.setView(phone, response.getJddh());
        // The handler reads the response captured by this call, not the text shown in the view.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelLogic.callPhone(getActivity(), response.getJddh());
            }
        });
        // Only the dates are shown here, without the room and night counts that the order-detail
        // fragment appends.
        SetViewUtils.setView(date, HotelLogic.setCheckDate(response.getRzrq(), response.getLdrq()));
        SetViewUtils.setView(room, response.getFxmc());
    }
}
