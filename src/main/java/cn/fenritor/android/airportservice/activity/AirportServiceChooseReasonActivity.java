/*
 * Lets the user ask for a refund on an airport-service order. The caller passes the order detail
 * as a serializable extra, and the screen shows it as a short summary. A CommonReasonFragment is
 * filled with reasons from cancelReasonList. The submit button checks that the fragment has a
 * chosen reason and valid input, then applyRefund posts the order number and reason to
 * airserApplyRefundOrder. On success the returned refund number opens
 * AirportServiceReturnOrderDetailsActivity and this screen finishes; server or network failures
 * only show a toast, so the user stays on the form.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCreateOrderResponse;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.response.RentCatSelectRespon;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务订单申请退款：选退款原因（cancelReasonList）后提交（airserApplyRefundOrder），成功后打开退单详情。
 */
@ContentView(R.layout.airport_service_choose_reason_activity)
public class AirportServiceChooseReasonActivity extends BaseActivity {
    @ViewInject(R.id.airport_service_choose_reason_topview)
    TopView topView;
    @ViewInject(R.id.airport_service_choose_reason_order_tv)
    TextView order_tv;
    @ViewInject(R.id.airport_service_choose_reason_submit)
    SubmitButton submit;
    /**
     * Created with the field so initWidget can set its arguments and add it before the reason list
     * arrives; the network callback and the submit handler both use this one instance.
     */
    CommonReasonFragment reasonFragment = new CommonReasonFragment();
    /**
     * Filled from the intent before anything else; the summary line and applyRefund both read it,
     * and the summary dereferences getCpdx() and getZfdx() without checks, so the extra must carry
     * both.
     */
    GetOrderDetailResponse order;

    @Override
    public void initWidget() {
        topView.setTitle("申请退款");
        order = (GetOrderDetailResponse) getIntent().getSerializableExtra("GetOrderDetailResponse");
        SetViewUtils.setView(order_tv, order.getCpdx().getCpmc() + "\n订单号：" + order.getDdbh() + "\n支付金额：￥" + order.getZfdx().getYfje());
        Bundle bundle = new Bundle();
        bundle.putBoolean("JUST_SHOW_REASON", true);
        // Arguments are set before the transaction commits, because a fragment's arguments cannot
        // be replaced once it is added and its state saved.
        reasonFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.airport_service_choose_reason_lly, reasonFragment).commit();
        // The reason list is requested while the fragment is being attached; a successful response
        // fills it through refreshView with formatDatas(), and an unsuccessful one shows its rtp
        // text instead.
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReasonList(new BaseRequest().toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        RentCatSelectRespon response = PraseUtils.parseJson(json, RentCatSelectRespon.class);
                        if (response.isSuccess()) {
                            reasonFragment.refreshView(response.formatDatas(), null);
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // Network failure shows the generic errorLog string rather than msg, and
                        // the reason list stays unfilled.
                        ToastUtils.Toast_default(getString(R.string.errorLog));
                    }
                });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason check comes first so a missing choice gets its own message;
                // checkInput is consulted only after a reason is chosen.
                if (!reasonFragment.isChooseReason()) {
                    ToastUtils.Toast_default("请选择退款原因");
                } else if (reasonFragment.checkInput()) {
                    applyRefund();
                }
            }
        });
    }

    /**
     * Builds the refund request from the order number shown on screen and the reason text taken
     * from the fragment at the moment of submitting.
     */
    private void applyRefund() {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setDdbh(order.getDdbh());
        request.setTdyy(reasonFragment.getReason());
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserApplyRefundOrder(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        AirportServiceCreateOrderResponse response = PraseUtils.parseJson(json, AirportServiceCreateOrderResponse.class);
                        if (response.isSuccess()) {
                            // Passes the ddbh returned by the refund call, not the original
                            // order's, because the next screen uses it as the key for
                            // airserGetCancelOrderDetail.
                            startActivity(new Intent(AirportServiceChooseReasonActivity.this, AirportServiceReturnOrderDetailsActivity.class)
                                    .putExtra("OrderNumber", response.getDdbh()));
                            // Finishing here means Back from the refund detail does not return to
                            // a form for a refund that was already submitted.
                            finish();
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default(msg);
                    }
                });
    }
}
