/*
 * Shows every passenger of a refund order as one inflated card per entry in the response's
 * passenger list, placed in a container that xUtils injects. refreshFragment needs onCreateView to
 * have run first. It empties the container and rebuilds it, so repeated calls do not duplicate
 * cards. Each card gets a position number starting at 1, the name, an ID-type name resolved from
 * its code, and ID and phone numbers formatted by CommonlyLogic helpers. It also gets a
 * passenger-type label and a ticket-number row when a ticket number is present.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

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
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundDetailPassengerFragment extends BaseFragment {
    @ViewInject(R.id.passenger_lineral)
    LinearLayout passenger_lineral;			//乘机人列表

    public FlightOrderRefundDetailPassengerFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container,false);
        // Binds passenger_lineral; refreshFragment reads it without a null check, so it must run
        // after this.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     *function ：刷新界面
     */
    public  void refreshFragment(FlightGetRefundInfoByNoResponse parserefundJson) {
        // Removing old cards first means a refresh with 3 passengers always leaves exactly 3
        // cards.
        if(passenger_lineral.getChildCount()>0){
            passenger_lineral.removeAllViews();
        }
        List<FlightGetRefundDetailPassengerInfoResponse> tks =  parserefundJson.getCjrjh();
        // A null or empty passenger list leaves the container empty.
        if(tks != null && tks.size() > 0) {
            for (int i = 0; i < tks.size(); i++) {
                FlightGetRefundDetailPassengerInfoResponse passengerinfo = tks.get(i);
                View passenger_layout = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout_new, null);
                // The loop index is passed so the card can show its position; the first passenger,
                // i = 0, is shown as "1".
                initPassengerView(passengerinfo,passenger_layout,i);
                passenger_lineral.addView(passenger_layout);
            }
        }
    }

    /**
     * function ：展示乘机人信息
     */
    private void initPassengerView(FlightGetRefundDetailPassengerInfoResponse passengerinfo , View passengerview , int i) {
        TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
        TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
        TextView passengers_idcardtype = (TextView) passengerview.findViewById(R.id.passengers_idcardtype);
        TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);
        TextView passengertype = (TextView) passengerview.findViewById(R.id.passengers_passengertype);
        TextView passengerphone = (TextView) passengerview.findViewById(R.id.passengers_passengerphone);
        TextView view = (TextView) passengerview.findViewById(R.id.passengers_birthdaynumber);
        TextView passengers_ticket_number = (TextView) passengerview.findViewById(R.id.passengers_ticket_number);				        //票号
        TextView ticket_number_tv = (TextView) passengerview.findViewById(R.id.passengers_ticket_number_tv);
        LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);         //票号布局
        LinearLayout layout = (LinearLayout) passengerview.findViewById(R.id.passengers_birthday_lineral);
        LinearLayout layout1 = (LinearLayout) passengerview.findViewById(R.id.passengers_xdz_lineral);
        SetViewUtils.setView(passengers_count, (i + 1) + "");
        SetViewUtils.setView(passengers_name, passengerinfo.getCjrxm());
        String idt = passengerinfo.getZjlx();
        // The raw ID-type code is turned into a display name by OrderLogic before it is shown.
        String cardNameByCode = OrderLogic.getCardNameByCode(idt);
        SetViewUtils.setView(passengers_idcardtype, cardNameByCode);
        SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(passengerinfo.getZjhm()));
        String cjrlx = passengerinfo.getCjrlx();
        // Codes "1", "2" and "3" map to the adult, child and infant labels, and any other value is
        // shown as it is.
        if("1".equals(cjrlx)){
            passengertype.setText("成人");
        }else if("2".equals(cjrlx)){
            passengertype.setText("儿童");
        }else if("3".equals(cjrlx)){
            passengertype.setText("婴儿");
        }else {
            SetViewUtils.setView(passengertype, cjrlx);
        }
        // A null or empty type hides the label even though the else branch above has already set
        // it, so no blank type appears.
        if(TextUtils.isEmpty(cjrlx)){
            passengertype.setVisibility(View.GONE);
        }else {
            passengertype.setVisibility(View.VISIBLE);
        }
        SetViewUtils.setView(passengerphone,CommonlyLogic.formatPhonejiamiShow(passengerinfo.getCjrsj()));
        //票号展示
        String tkn = passengerinfo.getPh();
        // The ticket row is made visible and filled only for a non-empty ticket number; otherwise
        // it keeps the visibility the layout gives it.
        if(!TextUtils.isEmpty(tkn)){
            ticket_number_tv.setText("票号");
            ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengers_ticket_number,tkn);
        }
    }
}
