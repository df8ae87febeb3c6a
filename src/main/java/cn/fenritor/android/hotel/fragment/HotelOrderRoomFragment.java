/*
 * Fills a read-only room section of a hotel order from a HotelOrderInfoResponse, passed either in
 * the arguments when the view is created or later through refreshView. The MODEL argument, default
 * 2, picks the header views: 1 shows the hotel name and hides details, 2 hides both, and any other
 * value leaves the layout as inflated. refreshView writes the names, dates, room and night counts
 * and the first nightly price. Depending on the payment type it also shows a rule label that opens
 * a dialog with the full rule text.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class HotelOrderRoomFragment extends BaseFragment{
    private TextView hotelName;
    private TextView details;
    private TextView name;
    private TextView meals;
    private LinearLayout price_layout;
    private TextView price;
    private TextView checkin;
    private TextView checkout;
    private TextView night;
    private TextView rule;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hotel_order_room_info_fragment,container,false);
        hotelName = (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_hotel);
        details = (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_details);
        name = (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_name);
        meals= (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_meals);
        price_layout = (LinearLayout) rootView.findViewById(R.id.hotel_order_roominfo_fragment_price_layout);
        price= (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_price);
        checkin= (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_checkin);
        checkout= (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_checkout);
        night= (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_night);
        rule= (TextView) rootView.findViewById(R.id.hotel_order_roominfo_fragment_rule);
        // Without arguments the views keep their layout values until refreshView is called.
        if(getArguments()!=null){
            int model = getArguments().getInt("MODEL",2);
            if(1 == model){
                SetViewUtils.setVisible(hotelName,true);
                SetViewUtils.setVisible(details,false);
            }else if(2 == model){
                SetViewUtils.setVisible(hotelName,false);
                SetViewUtils.setVisible(details,false);
            }
            HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if (response!=null){
                refreshView(response);
            }
        }
        return rootView;
    }

    /**
     * Writes into the views found in onCreateView, so it must run after onCreateView; a null
     * response changes nothing.
     */
    public void refreshView(HotelOrderInfoResponse response){
        if (response!=null){
            SetViewUtils.setView(hotelName,response.getJdmc());
            SetViewUtils.setView(checkin,response.getRzrq());
            SetViewUtils.setView(checkout,response.getLdrq());
            SetViewUtils.setView(name,response.getFxmc());
           // ruleSb is final so the click listener can read it. It stays empty unless a known
           // payment type comes with non-blank rule text.
           final StringBuilder ruleSb= new StringBuilder();
            // Type "0" labels the rule as guarantee rules and "1" as cancellation rules. For
            // either type, blank rule text leaves the label's visibility unchanged, and any other
            // type hides the label.
            if ("0".equals(response.getZflx())){//担保
                if (StringUtils.isNotBlank(response.getQxgz())){
                    SetViewUtils.setVisible(rule,true);
                    SetViewUtils.setView(rule,"担保规则");
                    ruleSb.append(response.getQxgz());
                }
            }else if ("1".equals(response.getZflx())){//预付
                if (StringUtils.isNotBlank(response.getQxgz())){
                    SetViewUtils.setVisible(rule,true);
                    SetViewUtils.setView(rule,"取消规则");
                    ruleSb.append(response.getQxgz());
                }
            }else {
                SetViewUtils.setVisible(rule,false);
            }
            // The dialog listener is attached only when rule text exists. The dialog gets the
            // label's current text and the rule text.
            if(StringUtils.isNotBlank(ruleSb.toString())){
                rule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PromotDialog(getActivity()).showDialog(rule.getText().toString(),ruleSb.toString());
                    }
                });
            }

            // Only the first entry's price is shown, prefixed with ¥. A null or empty list, or a
            // null first entry, leaves the price view as it was.
            if(response.getMrjgjh()!=null && !response.getMrjgjh().isEmpty()){
                RatePrice ratePrice = response.getMrjgjh().get(0);
                if (ratePrice != null){
                    SetViewUtils.setView(price,"¥"+String.valueOf(ratePrice.getXsj()));
                }
            }
            // For example, 2 rooms and 4 room-nights give "2间房/4间夜".
            SetViewUtils.setView(night,response.getFjsl()+"间房/"+response.getJys()+"间夜");
            SetViewUtils.setView(meals,response.getSfhz());
        }

    }
}
