/*
 * Fills the header of an order detail screen: order number, status text and icon, order time, trip
 * purpose and approval status. onCreateView reads the arguments once. A serialized
 * TravelGetTripOrdersDetailResponse drives the first refreshView, with TYPE choosing booking time
 * or application time. Without one, six prepared strings fill the same views through the string
 * overload, whose status colour comes from AirportServiceLogic. refreshTravelState is public and
 * separate, so the host activity can fill purpose and approval whenever it has them.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderNumInfoFragment extends BaseFragment {
    private View view;
    @ViewInject(R.id.travel_order_num_info_fragment_order_type_img)            //订单状态图标
    ImageView order_type_img;
    @ViewInject(R.id.travel_order_num_info_fragment_order_num_name)
    TextView order_num_name;
    @ViewInject(R.id.travel_order_num_info_fragment_order_num_tv)
    TextView order_num_tv;                                                    //订单号
    @ViewInject(R.id.travel_order_num_info_fragment_order_state_tv)
    TextView order_state_tv;                                                //订单状态
    @ViewInject(R.id.travel_order_num_info_fragment_order_time_type)
    TextView order_time_type;
    @ViewInject(R.id.travel_order_num_info_fragment_order_time_tv)
    TextView order_time_tv;                                                    //时间
    @ViewInject(R.id.travel_order_num_info_fragment_travel_type_tv)
    TextView travel_state_tv;                                                //出行类型
    @ViewInject(R.id.travel_order_num_info_fragment_approval_state_tv)
    TextView approval_state_tv;                                                    //审批状态

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_order_num_info_fragment, container, false);
        // Views are injected before either refreshView runs, because both write to the injected
        // fields; with no arguments every view keeps its layout default.
        x.view().inject(this, view);
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse travelGetTripOrdersDetailResponse = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (travelGetTripOrdersDetailResponse != null) {
                // TYPE defaults to 0, which labels booking time, and 1 labels application time;
                // any other value leaves the time row untouched.
                int type = getArguments().getInt("TYPE", 0);  //预订
                refreshView(travelGetTripOrdersDetailResponse, type);
            } else {
                String orderNumName = getArguments().getString("OrderNumName");
                String orderNumContent = getArguments().getString("OrderNumContent");
                String orderState = getArguments().getString("OrderState");
                String stateContent = getArguments().getString("StateContent");
                String timeName = getArguments().getString("TimeName");
                String timeContent = getArguments().getString("TimeContent");
                // Any missing string extra arrives as null and is passed through to SetViewUtils
                // unchanged.
                refreshView(orderNumName, orderNumContent, orderState, stateContent, timeName, timeContent);
            }
        }
        return view;
    }

    /**
     * Chooses the time label and value from type, then sets the order number and status text, and
     * finally picks the status icon by comparing that same text against fixed status strings.
     */
    public void refreshView(TravelGetTripOrdersDetailResponse travelGetTripOrdersDetailResponse, int type) {
        if (type == 0) {
            SetViewUtils.setView(order_time_type, "预订时间:");    //预订时间
            SetViewUtils.setView(order_time_tv, travelGetTripOrdersDetailResponse.getYdsj());
        } else if (1 == type) {
            SetViewUtils.setView(order_time_type, "申请时间:");    //申请时间
            SetViewUtils.setView(order_time_tv, travelGetTripOrdersDetailResponse.getSqsj());
        }
        SetViewUtils.setView(order_num_tv, travelGetTripOrdersDetailResponse.getDdbh());
        SetViewUtils.setView(order_state_tv, travelGetTripOrdersDetailResponse.getDztm());
        //具体类型
        int resId = R.mipmap.travel_orser_clz;
        if ("处理中".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_clz;
        } else if ("待确认".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_dqr;
        } else if ("待支付".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_dzf;
        } else if ("退团中".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_ttz;
        } else if ("已出团".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_yct;
        } else if ("已回团".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_yht;
        } else if ("已拒单".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_yjd;
        } else if ("已确认".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_yqr;
        } else if ("已取消".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_yqx;
        } else if ("已退团".equals(travelGetTripOrdersDetailResponse.getDztm())) {
            resId = R.mipmap.travel_orser_ytt;
        }
        order_type_img.setImageResource(resId);
    }

    public void refreshView(String orderNumName, String orderNumContent, String orderState, String stateContent, String timeName, String timeContent) {
        SetViewUtils.setView(order_num_name, orderNumName);
        SetViewUtils.setView(order_num_tv, orderNumContent);
        // The colour comes from the orderState code while the text comes from stateContent, so the
        // two can be set from different values.
        AirportServiceLogic.setOrderListStateColor(getActivity(), order_state_tv, orderState);
        SetViewUtils.setView(order_state_tv, stateContent);
        SetViewUtils.setView(order_time_type, timeName);
        SetViewUtils.setView(order_time_tv, timeContent);
    }

    //出行类型（因公/因私）及审批状态
    public void refreshTravelState(String cllx, String spztmc) {
        // Codes "1" and "2" each write a label with a leading bar, and other codes leave the view
        // as it is. A blank approval name likewise leaves approval_state_tv unchanged, so this
        // method only sets text and never clears it.
        if ("1".equals(cllx)) {
            SetViewUtils.setView(travel_state_tv, "|因公");
        } else if ("2".equals(cllx)) {
            SetViewUtils.setView(travel_state_tv, "|因私");
        }
        if (StringUtils.isNotBlank(spztmc)) {
            SetViewUtils.setView(approval_state_tv, "|" + spztmc);
        }
    }
}
