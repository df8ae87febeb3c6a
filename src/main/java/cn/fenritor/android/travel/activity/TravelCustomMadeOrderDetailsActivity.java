/*
 * Shows one custom travel demand order, identified by the xqdbh intent extra, and lets the user
 * cancel it when the server allows. initWidget places three fragments into their containers in a
 * single transaction and then calls refreshData. refreshData fetches the details and pushes the
 * response into each fragment, the cancel bar and the remarks text. The fetched response is kept
 * in a field; cancelling reads its number, and a successful cancel calls refreshData again so the
 * page shows the new state.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelCustomMadeBasicInfoFragment;
import cn.fenritor.android.travel.fragment.TravelCustomMadeContactInfoFragment;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.android.travel.request.GetCustomTravelDemandOrderDetailsRequest;
import cn.fenritor.android.travel.response.CancelCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * 定制旅行订单详情
 */
@ContentView(R.layout.travel_custom_made_order_details_activity)
public class TravelCustomMadeOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    /**
     * The fragments are created together with the activity, before any data arrives; refreshData
     * fills them once the response comes back.
     */
    TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    TravelCustomMadeContactInfoFragment contactInfoFragment = new TravelCustomMadeContactInfoFragment();
    TravelCustomMadeBasicInfoFragment basicInfoFragment = new TravelCustomMadeBasicInfoFragment();
    /**
     * Holds the last details response. It is set only in refreshData's success callback and read
     * by cancleDemandOrder.
     */
    GetCustomTravelDemandOrderDetailsResponse response;
    GetCustomTravelDemandOrderDetailsRequest request;
    CancelCustomTravelDemandOrderRequest cancelRequest;
    @ViewInject(R.id.travel_custom_made_order_details_topview)
    TopView topView;
    @ViewInject(R.id.travel_custom_made_order_details_order_info_lly)
    LinearLayout order_info_lly;//订单信息
    @ViewInject(R.id.travel_custom_made_order_details_contact_info_lly)
    LinearLayout contact_info_lly;//客户信息
    @ViewInject(R.id.travel_custom_made_order_details_travel_basic_info_lly)
    LinearLayout travel_basic_info_lly;//旅游信息
    @ViewInject(R.id.travel_custom_made_order_details_cancle_lly)
    LinearLayout cancle_lly;
    @ViewInject(R.id.travel_custom_made_order_details_other_info_tv)
    TextView other_info_tv;
    @ViewInject(R.id.travel_custom_made_order_details_cancle_btn)
    SubmitButton cancle_btn;

    @Override
    public void initWidget() {
        topView.setTitle("需求单详情");
        request = new GetCustomTravelDemandOrderDetailsRequest();
        cancelRequest = new CancelCustomTravelDemandOrderRequest();
        // The number comes from the launching intent; TravelCustomMadeActivity passes it under the
        // key xqdbh.
        request.setXqdbh(getIntent().getStringExtra("xqdbh"));
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A container is cleared and given its fragment only when that fragment is not yet added,
        // so an already added fragment is left in place.
        if (!orderNumInfoFragment.isAdded()) {
            if(order_info_lly.getChildCount()>0){
                order_info_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_custom_made_order_details_order_info_lly, orderNumInfoFragment);
        }
        if (!contactInfoFragment.isAdded()) {
            if(contact_info_lly.getChildCount()>0){
                contact_info_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_custom_made_order_details_contact_info_lly, contactInfoFragment);
        }
        if (!basicInfoFragment.isAdded()) {
            if(travel_basic_info_lly.getChildCount()>0){
                travel_basic_info_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_custom_made_order_details_travel_basic_info_lly, basicInfoFragment);
        }
        // One commit carries all three replacements together, so the fragments are placed as a
        // group.
        fragmentTransaction.commit();
        cancle_btn.setOnClickListener(this);
        refreshData();
    }

    /**
     * 获取定制旅游需求单详情
     */
    private void refreshData() {
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCustomTravelDemandOrderDetails(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Stored in the field so that cancleDemandOrder can later read the order number
                // from it.
                response = PraseUtils.parseJson(json, GetCustomTravelDemandOrderDetailsResponse.class);
                if (response.isSuccess()) {
                    // Labels and values are passed in pairs: the number label with xqdbh, an empty
                    // label with dztm, and the apply-time label with ydsj.
                    orderNumInfoFragment.refreshView("需求单号:", response.getXqdbh(), "", response.getDztm(), "申请时间:", response.getYdsj());
                    contactInfoFragment.refreshView(response);
                    basicInfoFragment.refreshView(response);
                    // The cancel bar shows only when sfkqx is exactly "1"; any other value,
                    // including null, hides it, so after a cancel the refreshed response decides
                    // whether it stays.
                    SetViewUtils.setVisible(cancle_lly, "1".equals(response.getSfkqx()));
                    // The remarks line appears only when qtbz is non-blank and is prefixed with
                    // its label; an empty or whitespace-only value hides it.
                    if(StringUtils.isNotBlank(response.getQtbz())){
                        SetViewUtils.setVisible(other_info_tv,true);
                        SetViewUtils.setView(other_info_tv,"其他备注:"+response.getQtbz());
                    }else{
                        SetViewUtils.setVisible(other_info_tv,false);
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_custom_made_order_details_cancle_btn:
                cancleDemandOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 取消需求单
     */
    private void cancleDemandOrder() {
        // Cancels by the number from the last fetched details, not by the intent extra.
        cancelRequest.setXqdbh(response.getXqdbh());
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelCustomTravelDemandOrder(cancelRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // This local response shadows the field, so the stored details stay unchanged
                // until refreshData replaces them.
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response.isSuccess()) {
                    // Reloads the details after a successful cancel so that cancle_lly and the
                    // fragments show the server's new state; a failed cancel changes nothing on
                    // screen.
                    refreshData();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            }
        });
    }
}
