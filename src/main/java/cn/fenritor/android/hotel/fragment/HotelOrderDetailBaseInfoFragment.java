/*
 * Fills the main order-detail view from one HotelOrderInfoResponse. The first fill comes from the
 * "HotelOrderInfoResponse" argument in onCreateView, and later fills come from refreshView calls
 * by the host. Each successful refreshView rewrites every field and rebuilds the guest rows, so
 * repeated calls replace content instead of stacking it. The phone and rule click handlers capture
 * the response from the latest call.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 酒店订单详情的主体：订单状态、酒店、房型与日期、入住人、到店时间和联系人。
 * 第一次的数据由参数 HotelOrderInfoResponse 给出，之后由 refreshView 刷新；失败的应答显示其提示。
 */
public class HotelOrderDetailBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.hotel_order_detail_base_info_staue)
    private TextView staue;
    @ViewInject(R.id.hotel_order_detail_base_info_hint)
    private TextView hint;
    @ViewInject(R.id.hotel_order_detail_base_info_ddbh)
    private TextView ddbh;
    @ViewInject(R.id.hotel_order_detail_base_info_ydsj)
    private TextView ydsj;
    @ViewInject(R.id.hotel_order_detail_base_info_hotel)
    private TextView hotel;
    @ViewInject(R.id.hotel_order_detail_base_info_address)
    private TextView address;
    @ViewInject(R.id.hotel_order_detail_base_info_phone)
    private TextView phone;
    @ViewInject(R.id.hotel_order_detail_base_info_room)
    private TextView room;
    @ViewInject(R.id.hotel_order_detail_base_info_date)
    private TextView date;
    @ViewInject(R.id.hotel_order_detail_base_info_rule)
    private TextView rule;
    @ViewInject(R.id.hotel_order_detail_base_info_person_layout)
    private LinearLayout person_layout;
    @ViewInject(R.id.hotel_order_detail_base_info_arrivetime)
    private TextView arrivetime;
    @ViewInject(R.id.hotel_order_detail_base_info_contact)
    private TextView contact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_base_info_fragment, container, false);
        x.view().inject(this, view);
        // Arguments are optional; without them the views keep their layout defaults until
        // refreshView is called.
        if (getArguments() != null) {
            HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if (response != null) {
                refreshView(response);
            }
        }
        return view;
    }

    public void refreshView(final HotelOrderInfoResponse response) {
        // staue is null until injection, so a call made before onCreateView is dropped and must be
        // repeated once the view exists.
        if (response == null || staue == null) {
            return;
        }
        // On failure only the hint changes, showing the response's rtp text. Every other view
        // keeps what it showed before, which may be data from an earlier successful call.
        if (!response.isSuccess()) {
            SetViewUtils.setView(hint, response.getRtp());
            return;
        }
        SetViewUtils.setView(staue, response.getShowDDZW());
        SetViewUtils.setView(hint, response.fromatHint());
        SetViewUtils.setView(ddbh, "订单号：" + response.getDdbh());
        SetViewUtils.setView(ydsj, "预订时间：" + response.getYdsj());
        SetViewUtils.setView(hotel, response.getJdmc());
        SetViewUtils.setView(address, response.getJddz());
        SetViewUtils.setView(phone, response.getJddh());
        // The listener is replaced on each call, so a tap dials the number from the latest
        // response.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelLogic.callPhone(getActivity(), response.getJddh());
            }
        });
        // Blank optional parts add no extra space. Example: type "Standard", plan "Breakfast" and
        // a blank sfhz give "Standard Breakfast" followed by a space and the pay-type text.
        StringBuilder roomSb = new StringBuilder();
        roomSb.append(response.getFxmc());
        if (StringUtils.isNotBlank(response.getJhmc())) {
            roomSb.append(" ").append(response.getJhmc());
        }
        if (StringUtils.isNotBlank(response.getSfhz())) {
            roomSb.append(" ").append(response.getSfhz());
        }
        roomSb.append(" ").append(HotelLogic.getHotelPayType(response.getZflx()));
        SetViewUtils.setView(room, roomSb.toString());
        // Shows the formatted check-in and check-out dates, two spaces, then the room and
        // room-night counts. For example, 2 rooms and 3 room-nights end in "2间3间夜".
        SetViewUtils.setView(date, HotelLogic.setCheckDate(response.getRzrq(), response.getLdrq()) + "  " + response.getFjsl() + "间" + response.getJys() + "间夜");
        // The rule link is shown only when cancellation rules exist, and it opens them in a
        // dialog. Hiding it otherwise makes a listener left over from an earlier response
        // unreachable.
        if (StringUtils.isNotBlank(response.getQxgz())) {
            SetViewUtils.setVisible(rule, true);
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PromotDialog(getActivity()).showDialog("取消规则", response.getQxgz());
                }
            });
        } else {
            SetViewUtils.setVisible(rule, false);
        }
        // Old rows are cleared first because refreshView can run more than once. Each room from
        // formatShowData then gets one inflated row.
        person_layout.removeAllViews();
        ArrayList<RoomCheckinInfo> rooms = response.formatShowData();
        for (RoomCheckinInfo item : rooms) {
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_detail_person_item, person_layout, false);
            SetViewUtils.setView(tv, "房间" + item.getFjh() + "：" + item.getShowValue());
            person_layout.addView(tv);
        }
        SetViewUtils.setView(arrivetime, response.getArriveTime());
        // The name and phone are joined with two spaces. When the name is blank, trim removes the
        // leading spaces and only the number remains.
        StringBuilder contactSb = new StringBuilder();
        if (StringUtils.isNotBlank(response.getLxr())) {
            contactSb.append(response.getLxr());
        }
        if (StringUtils.isNotBlank(response.getSj())) {
            contactSb.append("  ").append(response.getSj());
        }
        SetViewUtils.setView(contact, contactSb.toString().trim());
    }
}
