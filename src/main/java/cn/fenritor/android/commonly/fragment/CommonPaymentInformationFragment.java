/*
 * Shows payment, refund or guarantee details for an order as label and value rows. onViewCreated
 * picks one data source from the arguments in a fixed order: a car-rental order response, then a
 * car-rental refund response, then a list of detailed pay records, then a prebuilt row list, then
 * loose strings. The refreshView overloads form a chain. refreshView(int) sets the title and hides
 * the multi-record list. formatData turns single fields into rows, and refreshView(List) binds
 * those rows to the single-record list. refreshView(int, List) chooses between the single-record
 * path and the multi-record adapter.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderDetailPayInfoAdapter;
import cn.fenritor.android.commonly.adapter.CommonOrderDetailSinglePayInfoAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonPaymentInformationFragment extends BaseFragment {
    @ViewInject(R.id.common_payment_information_fragment_type_lv)
    ListViewForScrollView fragment_type_lv;
    @ViewInject(R.id.common_payment_information_fragment_type_lineral)
    ListViewForScrollView listViewForScrollView;
    @ViewInject(R.id.common_payment_information_fragment_type_name_tv)
    TextView type_name_tv;
    /**
     * 0 means payment, 1 refund and 2 guarantee; other values leave the title as it was and give
     * rows no label.
     */
    int type;
    ArrayList<CommonOrderPayInfo> result;
    int model;
    private View allview;
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview=inflater.inflate(R.layout.common_payment_information_fragment,container,false);
        x.view().inject(this,allview);
        return allview ;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first source found is used; later keys are ignored even when present.
        if(getArguments()!=null){
            response=(CAR_B2C_getOrderDetailResponse)getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            refundResponse=(RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if(response!=null){
                refreshView(response.formatPayInfo());
            }else if(refundResponse!=null){
                // Refund data is always shown with type 1, so its rows get refund labels.
                refreshView(1,refundResponse.getZfxx().getZffs(),refundResponse.getZfxx().getZfje(),
                        refundResponse.getZfxx().getZfzh(),refundResponse.getZfxx().getZfsj());

            }else {
                model=getArguments().getInt("MODEL");
                type=getArguments().getInt("TYPE",0);
                ArrayList<CommonOrderDetailPayInfo> payInfos=(ArrayList<CommonOrderDetailPayInfo>) getArguments().getSerializable("CommonOrderDetailPayInfos");
                result=(ArrayList<CommonOrderPayInfo>) getArguments().getSerializable("CommonOrderPayInfo");
                // Detailed pay records take precedence over a prebuilt row list.
                if(payInfos!=null){
                    refreshView(type,payInfos);
                }else if(result!=null){
                    refreshView(type);
                    refreshView(result);
                }else{
                    String payWay=getArguments().getString("MODEL");
                    String payPrice=getArguments().getString("PRICE");
                    String payAccount=getArguments().getString("ACCOUNT");
                    String payTime=getArguments().getString("TIME");
                    // Loose-string path. A non-blank PRICE must parse as a number, because
                    // formatData calls parseDouble on it.
                    result=formatData(type,payWay,payPrice,payAccount,payTime,"");
                    refreshView(type);
                    refreshView(result);
                }
            }
        }
    }
    /**
     * Passes a null serial number, so no transaction-serial row is added.
     */
    public void refreshView(int type, String payWay, String payPrice, String payAccount, String payTime){
        refreshView(type);
        refreshView(type,payWay,payPrice,payAccount,payTime,null);
    }
    public void refreshView(int type, String payWay, String payPrice, String payAccount, String payTime,String jylsh){
        refreshView(type);
        // formatData always returns a list, so the null check never skips the bind.
        result=formatData(type,payWay,payPrice,payAccount,payTime,jylsh);
        if(result!=null){
            refreshView(result);
        }
    }
    /**
     * Binds a new adapter on every call, so earlier rows are dropped. A null or empty list leaves
     * the list blank.
     */
    public void refreshView(List<CommonOrderPayInfo> payInfos){
        CommonOrderDetailSinglePayInfoAdapter adapter=new CommonOrderDetailSinglePayInfoAdapter(getActivity());
        listViewForScrollView.setAdapter(adapter);
        if(payInfos!=null&&!payInfos.isEmpty()){
            adapter.refreshView(payInfos);
        }
    }
    /**
     * Other overloads call this first. It hides fragment_type_lv, so any path that needs the
     * multi-record list must show it again afterwards.
     */
    public void refreshView(int type){
        this.type=type;
        if(type==0){
            SetViewUtils.setView(type_name_tv,"支付信息");
        }else if(1==type){
            SetViewUtils.setView(type_name_tv,"退款信息");
        }else if(2==type){
            SetViewUtils.setView(type_name_tv,"担保信息");
        }
        allview.setVisibility(View.VISIBLE);
        fragment_type_lv.setVisibility(View.GONE);
    }
    /**
     * One record is shown as rows through formatData. Several records go to the multi-record
     * adapter. A null or empty list hides the whole fragment view.
     */
    public void refreshView(int type,List<CommonOrderDetailPayInfo> payInfos){
        refreshView(type);
        allview.setVisibility(View.VISIBLE);
        if(payInfos!=null&&!payInfos.isEmpty()){
            if(payInfos.size()==1){
                CommonOrderDetailPayInfo commonOrderDetailPayInfo=payInfos.get(0);
                listViewForScrollView.setVisibility(View.VISIBLE);
                refreshView(type,commonOrderDetailPayInfo.getPayWay(),commonOrderDetailPayInfo.getPayPrice(),
                        commonOrderDetailPayInfo.getPayAccount(),commonOrderDetailPayInfo.getPayTime(),commonOrderDetailPayInfo.getJylsh());
            }else{
                listViewForScrollView.setVisibility(View.GONE);
                // Must come after refreshView(type), which just hid this list.
                fragment_type_lv.setVisibility(View.VISIBLE);
                CommonOrderDetailPayInfoAdapter payinfoadapter=new  CommonOrderDetailPayInfoAdapter(getActivity(),type);
                fragment_type_lv.setAdapter(payinfoadapter);
                payinfoadapter.updatePayInfoAdapter(payInfos);
            }
        }else{
            listViewForScrollView.setVisibility(View.GONE);
            fragment_type_lv.setVisibility(View.GONE);
            allview.setVisibility(View.GONE);
        }
    }
    /**
     * Rows are added only for non-blank fields, in the order method, amount, account, time,
     * serial. For example, only payWay and payTime set gives two rows.
     */
    public  ArrayList<CommonOrderPayInfo> formatData(int type, String payWay, String payPrice, String payAccount, String payTime,String jylsh){
        ArrayList<CommonOrderPayInfo> listData=new ArrayList<>();
        CommonOrderPayInfo item;
        if(StringUtils.isNotBlank(payWay)) {
            item=new CommonOrderPayInfo();
            if(type==0||2==type){
                item.setName("支付方式");
            }else if(1==type){
                item.setName("退款方式");
            }
            item.setContent(payWay);
            listData.add(item);
        }
        if(StringUtils.isNotBlank(payPrice)){
            item=new CommonOrderPayInfo();
            if(type==0||2==type){
                item.setName("支付金额");
            }else if(1==type){
                item.setName("退款金额");
            }
            item.setCorlorid("#FD7E15");
            // Math.abs drops the sign, and the value prints as a double. For example, "-120" is
            // shown as ￥120.0, while non-numeric text throws NumberFormatException.
            item.setContent("￥"+ Math.abs(Double.parseDouble(payPrice)));
            listData.add(item);
        }
        if(StringUtils.isNotBlank(payAccount)){
            item=new CommonOrderPayInfo();
            if(type==0||2==type){
                item.setName("支付账号");
            }else if(1==type){
                item.setName("退款账号");
            }
            item.setContent(payAccount);
            listData.add(item);
        }
        if(StringUtils.isNotBlank(payTime)){
            item=new CommonOrderPayInfo();
            if(type==0||2==type){
                item.setName("支付时间");
            }else if(1==type){
                item.setName("退款时间");
            }
            item.setContent(payTime);
            listData.add(item);
        }
        if(StringUtils.isNotBlank(jylsh)){
            item=new CommonOrderPayInfo();
            item.setName("交易流水号");
            item.setContent(jylsh);
            // The extra marker appears only on refund rows and not inside
            // HotelRetreatOrderDetailAcitivity.
            if(1==type&&!(getActivity() instanceof HotelRetreatOrderDetailAcitivity))
                item.setOtherContent("退");
            listData.add(item);
        }
        return listData;
    }
}
