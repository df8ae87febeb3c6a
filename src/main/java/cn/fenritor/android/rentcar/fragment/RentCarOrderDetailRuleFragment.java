/*
 * Shows the rule and service details of a rent-car order: onCreateView inflates the layout and
 * lets xUtils fill the @ViewInject fields, and onViewCreated then reads up to two serialized
 * responses from the arguments and passes their getYcxx() data to a refresh method. Each refresh
 * method shows a row container only when its text is non-blank and hides it otherwise. The refresh
 * methods write into the injected views, so they must run after onCreateView. When both arguments
 * are present, refreshRefundView runs last and overwrites the views the two paths share.
 * setviewshow and setviewhide animate the whole root view in or out.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailRuleFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_gridview)
    ScrollViewForGridView gridView;
    @ViewInject(R.id.rentcar_orderdetail_cancle_rule)
    TextView cancle_rule_tv;
    @ViewInject(R.id.rentcar_orderdetail_wait_rule)
    TextView wait_rule_tv;
    @ViewInject(R.id.rentcar_orderdetail_cartype)
    TextView cartype_tv;
    @ViewInject(R.id.rentcar_orderdetail_service)
    TextView service;
    @ViewInject(R.id.rentcar_zuowei_num_tv)
    TextView zuowei_tv;
    @ViewInject(R.id.rentcar_orderdetail_cancle_rule_lly)
    LinearLayout cancle_rule_lly;
    @ViewInject(R.id.rentcar_orderdetail_wait_rule_lly)
    LinearLayout wait_rule_lly;
    @ViewInject(R.id.rentcar_orderdetail_service_advantage_lly)
    LinearLayout service_advantage_lly;
    @ViewInject(R.id.rentcar_orderdetail_service_standard_lly)
    LinearLayout service_standard_lly;
    @ViewInject(R.id.rentcar_orderdetail_flight_dynamic_lly)
    RelativeLayout flight_dynamic_lly;
	@ViewInject(R.id.a_flow_fwys)
	FlowLayout a_flow_fwys;
    public int viewHight;
    /**
     * Root of the inflated layout, kept so that setviewshow and setviewhide can animate it; it is
     * null until onCreateView has run.
     */
    public View layout_view;
    CAR_B2C_getOrderDetailResponse response;
    boolean isfirst = true;
    RentCarRefundOrderDetailResponse refundResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout_view = inflater.inflate(R.layout.rent_car_orderdetail_rule_fragment, container, false);
        // Injection must come before any refresh call, because until then every @ViewInject field
        // is null.
        x.view().inject(this, layout_view);
        return layout_view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The two arguments are checked one after the other, not as alternatives, so a bundle
            // may carry either one or both.
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            if (null != response)
                refreshView(response.getYcxx());
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (null != refundResponse)
                refreshRefundView(refundResponse.getYcxx());
        }
    }

    public void setviewshow() {
        AnimatorUtils.animateForVisableOrGone(layout_view,true, null);
    }

    public void setviewhide() {
        AnimatorUtils.animateForVisableOrGone(layout_view,false, null);
    }

    /**
     * In this path the wait-rule row is always hidden, the car type is written without a blank
     * check, and the service advantages go into the grid rather than the flow layout.
     */
    public void refreshView(RentCarOrderDetailResponse infos) {
        if (StringUtils.isNotBlank(infos.getQxgz())){
            SetViewUtils.setVisible(cancle_rule_lly, true);
            cancle_rule_tv.setText(infos.getQxgz());
        }else{
            SetViewUtils.setVisible(cancle_rule_lly, false);
        }
        SetViewUtils.setVisible(wait_rule_lly, false);
        cartype_tv.setText(infos.getCxzmc());
        // The seat count is placed inside a fixed sentence, so a getZws() of "5" reads as the text
        // with 5 between its two parts.
        if (StringUtils.isNotBlank(infos.getZws())){
            SetViewUtils.setVisible(zuowei_tv,true);
            zuowei_tv.setText("可乘坐" + infos.getZws() + "人");
        }else{
            SetViewUtils.setVisible(zuowei_tv,false);
        }
        if (StringUtils.isNotBlank(infos.getFwys())){
            SetViewUtils.setVisible(service_advantage_lly, true);
            // The comma-split entries each become one grid cell; for "a,b,c" the adapter holds
            // three items.
            String[] arr = convertStrToArray(infos.getFwys());
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.rentcar_orderdetail_service_gridview_item, arr);
            gridView.setAdapter(adapter);
        }else{
	        SetViewUtils.setVisible(service_advantage_lly, false);
        }
        if (StringUtils.isNotBlank(infos.getFwbz())){
            SetViewUtils.setVisible(service_standard_lly, true);
            service.setText(infos.getFwbz());
        }else{
            SetViewUtils.setVisible(service_standard_lly, false);
        }
    }
    /**
     * The parameter is final because the flight click listener below reads it again when it is
     * clicked, not when it is set.
     */
    public void refreshView(final MeetSendCar rentcar){
        final String qxgz = rentcar.getQxgz();
        String ddgz = rentcar.getDdgz();
        String cxzmc = rentcar.getCxzmc();
        String fwys = rentcar.getFwys();
        String fwbz = rentcar.getFwbz();
        String zws = rentcar.getZws();
        SetViewUtils.setView(cancle_rule_tv,qxgz);

        if (StringUtils.isNotBlank(qxgz)){
            SetViewUtils.setVisible(cancle_rule_lly, true);
            cancle_rule_tv.setText(qxgz);
        }else{
            SetViewUtils.setVisible(cancle_rule_lly, false);
        }
        if (StringUtils.isNotBlank(ddgz)){
            SetViewUtils.setVisible(wait_rule_lly, true);
            wait_rule_tv.setText(ddgz);
        }else{
            SetViewUtils.setVisible(wait_rule_lly, false);
        }
        SetViewUtils.setView(cartype_tv,cxzmc);
        if (StringUtils.isNotBlank(zws)){
            SetViewUtils.setVisible(zuowei_tv,true);
            zuowei_tv.setText("可乘坐" + zws + "人");
        }else{
            SetViewUtils.setVisible(zuowei_tv,false);
        }
        if (StringUtils.isNotBlank(fwys)){
            SetViewUtils.setVisible(service_advantage_lly, true);
	        // The raw comma-separated fwys string is passed on whole, and TravelLogic builds the
	        // items inside a_flow_fwys from it.
	        TravelLogic.addFlowLayoutView(a_flow_fwys,R.layout.rentcar_orderdetail_service_gridview_item,fwys,getActivity());
        }else{
	        SetViewUtils.setVisible(service_advantage_lly, false);
        }
        if (StringUtils.isNotBlank(fwbz)){
            SetViewUtils.setVisible(service_standard_lly, true);
            service.setText(fwbz);
        }else{
            SetViewUtils.setVisible(service_standard_lly, false);
        }
        // The flight row is made visible and clickable only when getHbcch() is non-blank, and this
        // method never hides it.
        if (StringUtils.isNotBlank(rentcar.getHbcch())){
            SetViewUtils.setVisible(flight_dynamic_lly,true);
            flight_dynamic_lly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlightData flight = new FlightData();
                    // Keeps only the first ten characters of getYcsj(). A ycsj shorter than ten
                    // characters throws StringIndexOutOfBoundsException on click, and a null ycsj
                    // throws NullPointerException.
                    flight.setHbrq(rentcar.getYcsj().substring(0, 10));
                    // The flight number is upper-cased before it is handed to the flight detail
                    // screen.
                    flight.setHbh(rentcar.getHbcch().toUpperCase());

                    Intent intent = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
                    intent.putExtra("flightData", flight);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * String.split keeps empty entries between commas but drops trailing ones, so "a,,b," gives
     * three entries: "a", "" and "b".
     */
    private String[] convertStrToArray(String fwys) {
        String[] strArray = null;
        strArray = fwys.split(","); //拆分字符为"," ,然后把结果交给数组strArray
        return strArray;
    }

    /**
     * Fills the same views as the MeetSendCar overload for the cancel, wait, car type, advantage
     * and standard rows, but it does not set the seat count and it does not touch the flight row.
     */
    public void refreshRefundView(RentCaroOrderDetailUseCarInfos infos) {
        SetViewUtils.setView(cancle_rule_tv,infos.getQxgz());

        if (StringUtils.isNotBlank(infos.getQxgz())){
            SetViewUtils.setVisible(cancle_rule_lly, true);
            cancle_rule_tv.setText(infos.getQxgz());
        }else{
            SetViewUtils.setVisible(cancle_rule_lly, false);
        }
        if (StringUtils.isNotBlank(infos.getDdgz())){
            SetViewUtils.setVisible(wait_rule_lly, true);
            wait_rule_tv.setText(infos.getDdgz());
        }else{
            SetViewUtils.setVisible(wait_rule_lly, false);
        }
        SetViewUtils.setView(cartype_tv,infos.getCxzmc());
        if (StringUtils.isNotBlank(infos.getFwys())){
            SetViewUtils.setVisible(service_advantage_lly, true);
	        TravelLogic.addFlowLayoutView(a_flow_fwys,R.layout.rentcar_orderdetail_service_gridview_item,infos.getFwys(),getActivity());
        }else{
	        SetViewUtils.setVisible(service_advantage_lly, false);
        }
        if (StringUtils.isNotBlank(infos.getFwbz())){
            SetViewUtils.setVisible(service_standard_lly, true);
            service.setText(infos.getFwbz());
        }else{
            SetViewUtils.setVisible(service_standard_lly, false);
        }
    }
}
