/*
 * Fills five text views with order details from one order-detail response: supplier name, service
 * item, departure date, number of applicants and cancellation rules. The views are injected in
 * onCreateView, so the host may call setDate only after the fragment's view has been created.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单时间fragment
 */
public class VisaOrderDetailDateFragment extends BaseFragment{
    @ViewInject(R.id.visa_order_service_tv)
    TextView service_tv;       //供应商名称
    @ViewInject(R.id.visa_order_serviceitem_tv)
    TextView serviceitem_tv;   //办签事项
    @ViewInject(R.id.visa_order_detail_departdate)
    TextView departDate;       //出发日期
    @ViewInject(R.id.visa_order_detail_people)
    TextView people;           //签证人数
    @ViewInject(R.id.visa_order_cancel_tv)
    TextView cancel_tv;        //取消规则
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.visa_order_detail_date_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }
    /**
     * Supplier, service item and cancellation rules fall back to the text "无" when the response
     * field is null. Departure date and people count are written as they come.
     */
    public void setDate(VisaOrderDetailResponse visaOrderDetailResponse){
        if(visaOrderDetailResponse.getGysmc()!=null){
            service_tv.setText(visaOrderDetailResponse.getGysmc());
        }else{
            service_tv.setText("无");
        }
        if(visaOrderDetailResponse.getBhxm()!=null){
            serviceitem_tv.setText(visaOrderDetailResponse.getBhxm());
        }else{
            serviceitem_tv.setText("无");
        }
        departDate.setText(visaOrderDetailResponse.getCfrq());
        // String concatenation appends the unit, so a count of 3 is shown as "3人".
        people.setText(visaOrderDetailResponse.getQzrs()+"人");
        cancel_tv.setText(visaOrderDetailResponse.getQxgz()==null?"无":visaOrderDetailResponse.getQxgz());
    }

}
