/*
 * Loads one refund order's detail into a fresh RentCarMeetSendRefundBasicFragment, hands it to
 * OrderDetailActivity's initView, and shows the paid amount in the bottom price bar. initWidget
 * must read tgorder before it fires the first doRequest, because the request, getDDBH and the back
 * handler all depend on it. getDDLX and getDDBH report the order kind and number to the base
 * class.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarMeetSendRefundBasicFragment;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;

import org.xutils.ex.HttpException;

/**
 * 用车退款订单详情（car_getRefundOrderDetail）：退改单号 tgorder。从列表等处进入（Interface_type 1）返回即关闭，
 * 取消或退款后进入时返回到订单列表的退款页。
 */
public class RentCarMeetSendRefundOrderDetailActivity extends OrderDetailActivity {
    private RentCarMeetSendRefundBasicFragment basicFragment;
    private String tgorder;

    @Override
    public void initWidget() {
        // getStringExtra gives null when the extra is absent, and that null then goes into the
        // request as is.
        tgorder = getIntent().getStringExtra("tgorder");
        setTitleValue("退款详情");
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Interface_type defaults to 0 when absent, so any entry other than the refund
                // list's 1 opens RentCarOrderListActivity with isCancleOrder true before this page
                // closes.
                if (1 != getIntent().getIntExtra("Interface_type", 0)) {
                    startActivity(new Intent(RentCarMeetSendRefundOrderDetailActivity.this, RentCarOrderListActivity.class)
                            .putExtra("isCancleOrder", true));
                }
                finish();
            }
        });
        doRequest();
    }

    /** 加载（下拉时重新加载）退款详情，每次以新的详情重建各部分 */
    public void doRequest() {
        RentCarOrderDetailRequest request = new RentCarOrderDetailRequest();
        // The refund number goes into the ddbh field of the shared order-detail request.
        request.setDdbh(tgorder);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_getRefundOrderDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        RentCarRefundOrderDetailResponse response = PraseUtils.parseJson(json, RentCarRefundOrderDetailResponse.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RentCarRefundOrderDetailResponse", response);
                        bundle.putBoolean("isSuccess", response.isSuccess());
                        basicFragment = new RentCarMeetSendRefundBasicFragment();
                        basicFragment.setArguments(bundle);
                        // A new fragment is built on every load; isSuccess travels in the bundle,
                        // so the fragment also receives a failed response.
                        initView(basicFragment, false, null, null, false);
                        // The price bar is refreshed only when the response carries zfxx; without
                        // it the bar is not touched here.
                        if (response.getZfxx() != null) {
                            BottomPriceInfo priceInfo = new BottomPriceInfo();
                            priceInfo.setPrice(response.getZfxx().getZfje());
                            refreshBootomPriceViewShow(priceInfo);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // basicFragment is null until the first successful load, so this check
                        // keeps a failure on the first request from throwing.
                        if (basicFragment != null) {
                            basicFragment.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public String getDDLX() {
        // Fixed order kind that this page reports to OrderDetailActivity.
        return "10002";
    }

    @Override
    public String getDDBH() {
        return tgorder;
    }
}
