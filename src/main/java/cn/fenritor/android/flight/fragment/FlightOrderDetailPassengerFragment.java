/*
 * Lists the passengers of an order as one inflated row each inside a vertical container. The host
 * calls refreshPassengerFragmentData with the order responses once onCreateView has injected the
 * container. That method clears the container, walks the outbound passenger list in order and
 * passes each row, with its zero-based index, to initPassengerView. initPassengerView fills the
 * row's text fields and hides the birthday and ticket-number lines when those values are empty.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The passengers of a flight order, numbered from 1, with certificate, type, phone, birthday and
 * ticket number once issued. A round trip's return order has the same passengers, so only the
 * outbound order's are listed.
 */
public class FlightOrderDetailPassengerFragment extends BaseFragment {
    /**
     * Filled by the xUtils injection in onCreateView and null until then, which
     * refreshPassengerFragmentData reads as "nothing to draw yet".
     */
    @ViewInject(R.id.passenger_lineral)
    LinearLayout passenger_lineral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * A call made before the view exists, or with no outbound response, changes nothing, so the
     * host must call again once both are ready. Clearing first lets the method run any number of
     * times without stacking duplicate rows. A null passenger list leaves the container empty.
     */
    public void refreshPassengerFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
        if (passenger_lineral == null || goresponse == null) {
            return;
        }
        passenger_lineral.removeAllViews();
        List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
        if (cjrjh == null) {
            return;
        }
        for (int i = 0; i < cjrjh.size(); i++) {
            // The row is inflated without a parent, so its root layout_ attributes are dropped and
            // the container gives it default layout params when it is added.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout_new, null);
            initPassengerView(cjrjh.get(i), view, i);
            passenger_lineral.addView(view);
        }
    }

    /**
     * i is the zero-based position and the shown number is i + 1, so the third passenger (i = 2)
     * reads "3".
     */
    private void initPassengerView(FlightOrderDetailPassengerInfo info, View view, int i) {
        TextView count = (TextView) view.findViewById(R.id.passengers_count);
        TextView name = (TextView) view.findViewById(R.id.passengers_name);
        TextView idcardtype = (TextView) view.findViewById(R.id.passengers_idcardtype);
        TextView idcardnumber = (TextView) view.findViewById(R.id.passengers_idcardnumber);
        TextView passengertype = (TextView) view.findViewById(R.id.passengers_passengertype);
        TextView phone = (TextView) view.findViewById(R.id.passengers_passengerphone);
        TextView birthday = (TextView) view.findViewById(R.id.passengers_birthdaynumber);
        TextView ticketnumber = (TextView) view.findViewById(R.id.passengers_ticket_number);
        TextView ticketnumbertv = (TextView) view.findViewById(R.id.passengers_ticket_number_tv);
        LinearLayout ticketlineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
        LinearLayout birthdaylineral = (LinearLayout) view.findViewById(R.id.passengers_birthday_lineral);
        SetViewUtils.setView(count, (i + 1) + "");
        SetViewUtils.setView(name, info.getCjrxm());
        SetViewUtils.setView(idcardtype, OrderLogic.getCardNameByCode(info.getZjlx()));
        SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(info.getZjhm()));
        String cjrlx = info.getCjrlx();
        // Any type other than "2" or "3", null included, shows as adult.
        SetViewUtils.setView(passengertype, "2".equals(cjrlx) ? "儿童" : "3".equals(cjrlx) ? "婴儿" : "成人");
        SetViewUtils.setView(phone, CommonlyLogic.formatPhonejiamiShow(info.getCjrsj()));
        // Empty values hide the whole line rather than leave a blank label, so an unissued ticket
        // shows no bare "票号" row.
        if (TextUtils.isEmpty(info.getCsrq())) {
            birthdaylineral.setVisibility(View.GONE);
        } else {
            birthdaylineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(birthday, info.getCsrq());
        }
        if (TextUtils.isEmpty(info.getPh())) {
            ticketlineral.setVisibility(View.GONE);
        } else {
            ticketlineral.setVisibility(View.VISIBLE);
            ticketnumbertv.setText("票号");
            SetViewUtils.setView(ticketnumber, info.getPh());
        }
    }
}
