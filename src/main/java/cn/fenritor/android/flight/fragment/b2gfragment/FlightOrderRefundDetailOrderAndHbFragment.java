/*
 * Fills a refund-order screen with a header and one card per flight segment, using two containers
 * that xUtils injects from the fragment layout. A caller passes a FlightGetRefundInfoByNoResponse
 * to refreshFragmentData, which needs onCreateView to have run first so the containers are bound.
 * It clears both containers, inflates and fills the header from the base info and then builds one
 * card per segment. Each card gets its airline and airport names from the shared
 * CacheFlightCityCompose cache. Its refund-rules row opens either a notice dialog or a rules
 * popup, chosen by a shared international flag that is read when the row is tapped.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundDetailOrderAndHbFragment extends BaseFragment {
    /**
     * Both containers are null until injection in onCreateView, and refreshFragmentData writes
     * into them without checking.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;                  //展示订单号详情字段
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;                     //显示退单航班信息

    public FlightOrderRefundDetailOrderAndHbFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here as well would add it to the container twice.
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container,false);
        // Binds every @ViewInject field to its view in this inflated tree, so any refresh call
        // must come after this.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * function ：刷新界面
     */

    public void refreshFragmentData(FlightGetRefundInfoByNoResponse parserefundJson){
        // Clearing first makes a refresh rebuild the screen rather than append: two calls with a
        // response holding 2 segments still show one header and 2 cards.
        if(ordernumberlineral.getChildCount() > 0) {
            ordernumberlineral.removeAllViews();
        }
        if(hbdetaillineral.getChildCount() > 0) {
            hbdetaillineral.removeAllViews();
        }
        //订单的基本信息
        View orderview = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
        // The header is filled before it is added, so it is never shown half set.
        initOrderNumberView(orderview,parserefundJson);
        ordernumberlineral.addView(orderview);

        //航班的基本信息
        List<FlightGetRefundHbInfoResponse> fif = parserefundJson.getHdjh();
        // A null or empty segment list leaves the segment container empty, while the header is
        // still shown.
        if(fif != null && fif.size() > 0){
            for(int i = 0 ; i < fif.size(); i ++) {
                FlightGetRefundHbInfoResponse flightGetRefundHbInfoResponse = fif.get(i);
                // Each card is the shared flight-info layout with the cabin-info layout appended
                // into its inner lll container. This lets initHbDataViewShow find views from both
                // layouts under the one card root.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
                LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
                View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null);
                lll.addView(cabininfo_lineral);
                initHbDataViewShow(view,flightGetRefundHbInfoResponse);
                hbdetaillineral.addView(view);
            }
        }
    }

    /**
     * function ：展示订单基本信息
     */
    private void initOrderNumberView(View orderview, FlightGetRefundInfoByNoResponse parserefundJson){
        TextView ordernumber = (TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatus = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus);
        TextView shenpistatus= (TextView) orderview.findViewById(R.id.flightorderdetail_shenpistatus);
        TextView view = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatusygys);
        TextView ydsjtv = (TextView) orderview.findViewById(R.id.flightorderdetail_ydsjtv);
        TextView ydsj = (TextView) orderview.findViewById(R.id.flightorderdetail_ydsj);
        TextView ordernumber_ygys = (TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber_ygys);
        TextView orderstatus_tv = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus_tv);				//退单状态头
        // When the base info is null, only the order number and the status label are set, and the
        // status, application time and business/private tag stay as the layout defines them.
        FlightGetRefundBaseInfo jbxx = parserefundJson.getJbxx();
        SetViewUtils.setView(ordernumber, parserefundJson.getOrn());
        SetViewUtils.setView(orderstatus_tv, "退单状态:");
        if(jbxx != null){
            String rst = jbxx.getDdzt();                                        //订单状态
            SetViewUtils.setView(orderstatus, rst);
            String aps = jbxx.getSpzt();                                        //审批状态
            String cllx = jbxx.getCllx();
            // The business/private tag is set only when the app travel type is "B2G". In that case
            // a cllx of "1" gives the business label, and any other value, null included, gives
            // the private label.
            if("B2G".equals(VeApplication.getAppTravelType())){
                if("1".equals(cllx)){
                    ordernumber_ygys.setVisibility(View.VISIBLE);
                    ordernumber_ygys.setText("因公");
                    //当审批状态和订单状态相同时，不进行重复显示
                    if(!TextUtils.isEmpty(aps) && !aps.equals(rst)){
                    SetViewUtils.setView(shenpistatus,"|" + aps);
                    }
                }else {
                    ordernumber_ygys.setVisibility(View.VISIBLE);
                    ordernumber_ygys.setText("因私");
                }
            }
            SetViewUtils.setView(ydsjtv,"申请时间:");
            SetViewUtils.setView(ydsj,jbxx.getSqsj());
        }
    }



    /**
     * function ：展示航班的基本信息
     */

    private void initHbDataViewShow(View view ,final FlightGetRefundHbInfoResponse flightGetRefundHbInfoResponse){
        ImageView flight_voyage_sharing_airlogo=(ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
        TextView flight_voyage_sharing_aircompany = (TextView) view.findViewById(R.id.flight_info_sharing_aircompany);
        TextView flight_voyage_sharing_hbh = (TextView) view.findViewById(R.id.flight_info_sharing_hbh);
        TextView flight_voyage_sharing_airtype = (TextView) view.findViewById(R.id.flight_info_sharing_airtype);
        TextView flight_voyage_sharing_date = (TextView) view.findViewById(R.id.flight_info_sharing_date);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_build_layout);
        TextView flight_info_sharing_stoping_info  = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
        TextView flight_voyage_sharing_depart_airport = (TextView) view.findViewById(R.id.flight_info_sharing_depart_airport);
        TextView flight_voyage_sharing_depart_time = (TextView) view.findViewById(R.id.flight_info_sharing_depart_time);
        TextView flight_voyage_sharing_depart_date = (TextView) view.findViewById(R.id.flight_info_sharing_depart_date);
        TextView flight_voyage_sharing_arrive_airport = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
        TextView flight_voyage_sharing_arrive_time = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_time);
        TextView flight_voyage_sharing_arrive_date = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_date);
        LinearLayout tgqLineral = (LinearLayout) view.findViewById(R.id.flight_info_sharing_tgq_layout);

        flight_info_sharing_stoping_info.setVisibility(View.GONE);          //不显示航班经停的数据

        // The airline code is the first two characters after all asterisks are removed: "*CA1234"
        // becomes "CA1234" and then "CA". The lowercase form selects the logo icon, and the
        // original case is the key for the airline-name lookup.
        String airlineCode = flightGetRefundHbInfoResponse.getHbh().replace("*", "").substring(0, 2);
        String xiaoxie = airlineCode.toLowerCase();
        SetViewUtils.set_img_icon_flight(getActivity(),flight_voyage_sharing_airlogo,xiaoxie);
        String twosimplename = CacheFlightCityCompose.getInstance().getAirComp(airlineCode);
        SetViewUtils.setView(flight_voyage_sharing_aircompany,twosimplename);
        SetViewUtils.setView(flight_voyage_sharing_hbh,flightGetRefundHbInfoResponse.getHbh());          				//航班号
        SetViewUtils.setView(flight_voyage_sharing_airtype,flightGetRefundHbInfoResponse.getCwbh() + "舱");  		 //舱位
        String dpt = flightGetRefundHbInfoResponse.getCfsj();                                							//出发时间
        if (StringUtils.isNotBlank(dpt)) {
            // The departure value is split on spaces. The part before the first space is formatted
            // as the date, and the part after it is shown unchanged as the time.
            String[] cfsj = dpt.split(" ");
            // The year text is set but the view is then made invisible, so it keeps its space in
            // the layout without being visible.
            SetViewUtils.setView(flight_voyage_sharing_date,dpt.substring(0,4)+"年");
            flight_voyage_sharing_date.setVisibility(View.INVISIBLE);
            SetViewUtils.setView(flight_voyage_sharing_depart_date,FlightUtils.getInstance().formatDateShwo(cfsj[0], CacheData.formattime, false, true, false, false)); 		//出发日期
            SetViewUtils.setView(flight_voyage_sharing_depart_time,cfsj[1]);                       				//出发时间
        }
        String oea = flightGetRefundHbInfoResponse.getCfjc();   //出发机场简称
        String ora = flightGetRefundHbInfoResponse.getDdjc();   //到达机场简称
        // The listener keeps a reference to this segment and reads
        // CacheFlightCommonData.flightisinternational at tap time, so a change to that flag after
        // binding affects what the tap opens.
        tgqLineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CacheFlightCommonData.flightisinternational) {
                    List<FlightDialogNoticeInfo> infos = new ArrayList<>();
                    FlightDialogNoticeInfo noticeinfo = new FlightDialogNoticeInfo();
                    noticeinfo.setTitle("退改签说明:");
                    // A null or empty rules text is replaced by a fixed fallback telling the user
                    // that the airline's rules apply.
                    if (TextUtils.isEmpty(flightGetRefundHbInfoResponse.getTgqsm())) {
                        noticeinfo.setContent("退改签以航司为准");
                    } else {
                        noticeinfo.setContent(flightGetRefundHbInfoResponse.getTgqsm());
                    }
                    infos.add(noticeinfo);
                    FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", infos);
                }else {
                    // Non-international segments pass their own rules list to the popup, with the
                    // three middle arguments null.
                    FlightCommonLogic.createFlightTgqPopwindow(flightGetRefundHbInfoResponse.getTgqjh(), null, null, null, getActivity());
                }
            }
        });
        // Airport names are looked up by the short departure and arrival codes from the segment.
        FlightCity startcity = CacheFlightCityCompose.getInstance().getFlightCity(oea);
        SetViewUtils.setView(flight_voyage_sharing_depart_airport,startcity.getAirportName());       		//出发机场名称
        FlightCity   arrivecity = CacheFlightCityCompose.getInstance().getFlightCity(ora);
        SetViewUtils.setView(flight_voyage_sharing_arrive_airport,arrivecity.getAirportName());			//到达机场名称
        //到达时间：带"+1"的显示为次日
        String tdt = flightGetRefundHbInfoResponse.getDdsj();
        if(StringUtils.isNotBlank(tdt)){
            String[] split = tdt.split(" ");
            // The time part is split on "+". "08:30+1" becomes ["08:30", "1"] and is shown as
            // "08:30" followed by the next-day label. "08:30" with no "+" is shown as it is. Any
            // other suffix, such as "+2", leaves the arrival time view unset.
            String[] tempstr =  split[1].split("\\+");
            if(tempstr != null && tempstr.length > 1){
                if(tempstr[1] != null && "1".equals(tempstr[1])){
                    SetViewUtils.setView(flight_voyage_sharing_arrive_time, tempstr[0] + "次日");
                }
            }else {
                SetViewUtils.setView(flight_voyage_sharing_arrive_time, split[1]);
            }
            // The arrival date is formatted with the same formatDateShwo call and flags as the
            // departure date.
            SetViewUtils.setView(flight_voyage_sharing_arrive_date, FlightUtils.getInstance().formatDateShwo(split[0], CacheData.formattime, false, true, false, false));             //到达日期
        }
    }
}
