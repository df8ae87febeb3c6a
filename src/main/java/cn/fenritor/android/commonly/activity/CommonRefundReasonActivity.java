/*
 * Shows the refund reasons for one ticket or visa order, then submits the chosen reason as a
 * refund application. initWidget decides once, from TYPE, which pair of endpoints is used and
 * reads the order number from the matching order extra. It then installs the reason fragment and
 * wires retry and submit. loadReasons fills the fragment. The submit button calls applyRefund only
 * after the fragment reports a chosen reason and valid input. Both requests carry the same order
 * number held in ddbh.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CommonRefundRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.RefundReasonResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 申请退款: the refund of a scenic ticket order (TYPE 2, "TicketOrderDeailsResponse") or a visa
 * order (TYPE 3, "VisaOrderDetailResponse"): the product's refund reasons to choose one of, then
 * the refund application; the order screen reloads on the result.
 */
@ContentView(R.layout.common_refund_reason_layout)
public class CommonRefundReasonActivity extends BaseActivity {
    @ViewInject(R.id.common_refund_reason_topview)
    TopView topView;
    @ViewInject(R.id.common_refund_reason_order)
    TextView orderTv;
    @ViewInject(R.id.common_refund_reason_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.common_refund_reason_content)
    View content;
    @ViewInject(R.id.common_refund_reason_submit)
    Button submit;

    /**
     * A single fragment instance, so the reasons loaded into it are the ones getReason and the
     * submit checks read later.
     */
    private final CommonReasonFragment reasonFragment = new CommonReasonFragment();
    /**
     * True when TYPE is 2 or absent; any other value selects the visa endpoints and the visa order
     * extra.
     */
    private boolean ticket;
    /**
     * Stays null when the expected order extra is missing; string concatenation then shows it as
     * 订单号：null.
     */
    private String ddbh;

    @Override
    public void initWidget() {
        topView.setTitle("申请退款");
        // The default of 2 makes a launch without TYPE behave as a ticket refund.
        ticket = getIntent().getIntExtra("TYPE", 2) == 2;
        if (ticket) {
            TicketOrderDeailsResponse order = (TicketOrderDeailsResponse) getIntent().getSerializableExtra("TicketOrderDeailsResponse");
            ddbh = order == null ? null : order.getDdbh();
        } else {
            VisaOrderDetailResponse order = (VisaOrderDetailResponse) getIntent().getSerializableExtra("VisaOrderDetailResponse");
            ddbh = order == null ? null : order.getDdbh();
        }
        SetViewUtils.setView(orderTv, "订单号：" + ddbh);
        getSupportFragmentManager().beginTransaction().replace(R.id.common_refund_reason_content, reasonFragment).commit();
        errorLayout.init(content, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                loadReasons();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a missing reason gives a toast, and applyRefund runs only
                // when a reason is chosen and checkInput returns true.
                if (!reasonFragment.isChooseReason()) {
                    ToastUtils.Toast_default("请选择退款原因");
                } else if (reasonFragment.checkInput()) {
                    applyRefund();
                }
            }
        });
        loadReasons();
    }

    private void loadReasons() {
        // Resets to the content view so a retry clears a previous error before reloading.
        errorLayout.setSuccessViewShow();
        CommonRefundRequest request = new CommonRefundRequest();
        request.setDdbh(ddbh);
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        // The ticket flag picks the SCENERY_B2C reason endpoint; the same choice is repeated in
        // applyRefund, so both calls always reach the same product's service.
        RequestParams params = ticket ? rfj.SCENERY_B2C_applyRefundReason(request.toXML()) : rfj.applyRefundReason(request.toXML());
        new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                RefundReasonResponse response = PraseUtils.parseJson(json, RefundReasonResponse.class);
                if (response.isSuccess()) {
                    // Passes null as the second argument, so only the server's reason list is
                    // handed to the fragment.
                    reasonFragment.refreshView(response.getYyjh(), null);
                } else {
                    // A refused request shows the server's getRtp text in the error layout, where
                    // retry can reload.
                    errorLayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                errorLayout.setFailViewShow(getString(R.string.flight_interneterror));
            }
        });
    }

    private void applyRefund() {
        CommonRefundRequest request = new CommonRefundRequest();
        request.setDdbh(ddbh);
        // The refund reason comes from the fragment, so the submit checks must pass before this
        // runs.
        request.setTkyy(reasonFragment.getReason());
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        RequestParams params = ticket ? rfj.SCENERY_B2C_applyRefund(request.toXML()) : rfj.applyRefund(request.toXML());
        new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("退款申请已提交");
                    // The result carries the order number so the calling screen can reload that
                    // order.
                    setResult(RESULT_OK, new Intent().putExtra("ddbh", ddbh));
                    finish();
                    return null;
                }
                // On a refused application this returns a non-null string, either the server's
                // getRtp or an empty string when that is null; on success it returns null after
                // finishing.
                return response.getRtp() == null ? "" : response.getRtp();
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
}
