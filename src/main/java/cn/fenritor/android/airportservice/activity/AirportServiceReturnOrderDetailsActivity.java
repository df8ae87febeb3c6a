/*
 * Shows a refund order's details inside the shared OrderDetailActivity frame. The refund number
 * comes from the "OrderNumber" extra and is sent to airserGetCancelOrderDetail. The parsed
 * GetOrderDetailResponse is placed in the base fragment's arguments before initView shows it.
 * getDDLX and getDDBH give the frame this screen's order type code and the refund number.
 */
package cn.fenritor.android.airportservice.activity;

import android.os.Bundle;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderDetailsBaseFragment;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

/**
 * 机场服务退单详情（airserGetCancelOrderDetail）：退单号 OrderNumber。
 */
public class AirportServiceReturnOrderDetailsActivity extends OrderDetailActivity {
    /**
     * Created up front; its arguments are set in the callback before initView adds it, so its
     * onViewCreated can read them.
     */
    AirportServiceOrderDetailsBaseFragment baseFragment = new AirportServiceOrderDetailsBaseFragment();
    String orderNumber;

    @Override
    public void initWidget() {
        orderNumber = getIntent().getStringExtra("OrderNumber");
        setTitleValue("退单详情");
        GetOrderDetailRequest request = new GetOrderDetailRequest();
        request.setDdbh(orderNumber);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetCancelOrderDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        Bundle bundle = new Bundle();
                        // Stored even when the response is unsuccessful; the fragment's
                        // refreshView then shows the response's rtp text.
                        bundle.putSerializable("GetOrderDetailResponse", PraseUtils.parseJson(json, GetOrderDetailResponse.class));
                        baseFragment.setArguments(bundle);
                        initView(baseFragment, false, null, null, false);
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // An empty Bundle makes the fragment's lookup return null, which
                        // refreshView shows as the network error message.
                        baseFragment.setArguments(new Bundle());
                        initView(baseFragment, false, null, null, false);
                    }
                });
    }

    @Override
    public String getDDLX() {
        return "05002";
    }

    @Override
    public String getDDBH() {
        return orderNumber;
    }
}
