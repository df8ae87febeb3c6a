/*
 * Fills the product section of a travel order: route name, departure and return dates with their
 * labels, traveller counts and the refund rule. onViewCreated reads the order response from the
 * arguments, draws it with refreshView and makes the route row open TravelH5QuerySearchActivity.
 * TravelOrderDetailsBaseInfoFragment calls refreshView again whenever it receives a newer
 * successful response.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderDetailsProductInfoFragment extends BaseFragment {

    @ViewInject(R.id.travel_order_details_product_info_route_name_rly)
    RelativeLayout route_name_rly;
    @ViewInject(R.id.travel_order_details_product_info_route_name_tv)
    TextView route_name_tv;
    @ViewInject(R.id.travel_order_details_product_info_go_date_tv)
    TextView go_date_tv;
    @ViewInject(R.id.travel_order_details_product_info_go_week_tv)
    TextView go_week_tv;
    @ViewInject(R.id.travel_order_details_product_info_back_date_tv)
    TextView back_date_tv;
    @ViewInject(R.id.travel_order_details_product_info_back_week_tv)
    TextView back_week_tv;
    @ViewInject(R.id.travel_order_details_product_info_travel_number_tv)
    TextView travel_number_tv;
    @ViewInject(R.id.travel_order_details_product_info_refund_rule_tv)
    TextView refund_rule_tv;
    @ViewInject(R.id.travel_order_details_product_info_refund_rule_lly)
    LinearLayout refund_rule_lly;
    
    private String routeId ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_product_info_fragment,container,false);
        // refreshView writes to these injected fields, so it can only be used after this has run.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, or no response under this key, nothing is drawn and the
            // route row gets no click handler.
            final TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (response != null) {
                refreshView(response);

                    // The handler captures the response from the arguments, so its ZDJG and XLBH
                    // extras always carry that response's values, not those of any later one
                    // passed to refreshView.
                    route_name_rly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
                            i.putExtra("ZDJG", response.getCrdj());
                            i.putExtra("XLBH", response.getXlbn());
                            startActivity(i);
                        }
                    });
            }
        }
    }

    public void refreshView(TravelGetTripOrdersDetailResponse response) {
        routeId = response.getXlbn();

        // The refund rule row is hidden when the rule is null, empty or only whitespace. Otherwise
        // its text is prefixed with "退团规则:".
        if(StringUtils.isNotBlank(response.getTtgz())){
            refund_rule_lly.setVisibility(View.VISIBLE);
            SetViewUtils.setView(refund_rule_tv,"退团规则:"+response.getTtgz());
        }else{
            refund_rule_lly.setVisibility(View.GONE);
        }

        SetViewUtils.setView(route_name_tv, TravelLogic.formatRouteName(response.getXlmc()));


        // A blank field leaves its view untouched, so on a later refreshView the text from the
        // previous response stays in place rather than being cleared.
        if(StringUtils.isNotBlank(response.getCyrq())){
            SetViewUtils.setView(go_date_tv, response.getCyrq());
        }

        if(StringUtils.isNotBlank(response.getCfmc())){
            SetViewUtils.setView(go_week_tv, response.getCfmc());
        }

        if (StringUtils.isNotBlank(response.getYs())) {
            // getYs() must hold a whole number. It is parsed and turned back into a string, so
            // "03" becomes "3", and a non-numeric value throws NumberFormatException. The result
            // of VeDate.getNextDay for getCyrq() and that count is shown in back_date_tv.
            String days = VeDate.getNextDay(response.getCyrq(), new Integer(Integer.parseInt(response.getYs())).toString());

            SetViewUtils.setView(back_date_tv,days);
        }

        if(StringUtils.isNotBlank(response.getMdmc())){
            SetViewUtils.setView(back_week_tv, response.getMdmc());
        }


        // A blank count shows as 0. For example, adults "2" with a blank child count give "2成人
        // 0儿童".
        String crrs = StringUtils.isBlank(response.getCrrs()) ? 0+"" :response.getCrrs();
        String etrs = StringUtils.isBlank(response.getEtrs()) ? 0+"" :response.getEtrs();
        SetViewUtils.setView(travel_number_tv, crrs+"成人   "+etrs+"儿童");
    }


}
