/*
 * Shows the route and refund rule of the order handed over in the intent, builds one checkbox per
 * traveller, and on submit sends the checked names with a reason as a trip-cancel request.
 * initWidget must run first: it reads order and fills checks, and submit later walks checks and
 * reads order. submit checks the input on the device, runs the call under a progress dialog and
 * closes the screen only on a successful answer.
 */
package cn.fenritor.android.travel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 申请退团：勾选退团的游客、填写原因，按退团规则提交；成功后回到订单详情
 */
@ContentView(R.layout.travel_apply_refund_activity)
public class TravelApplyRefundActivity extends BaseActivity {
    @ViewInject(R.id.travel_apply_refund_topview)
    TopView topView;
    @ViewInject(R.id.travel_apply_refund_route_tv)
    TextView route_tv;
    @ViewInject(R.id.travel_apply_refund_visitor_lly)
    LinearLayout visitor_lly;
    @ViewInject(R.id.travel_apply_refund_rule_tv)
    TextView rule_tv;
    @ViewInject(R.id.travel_apply_refund_reason_edit)
    EditText reason_edit;
    @ViewInject(R.id.travel_apply_refund_submit_btn)
    Button submit_btn;

    /**
     * Set once in initWidget from the intent and read again by submit for the order number.
     */
    private TravelGetTripOrdersDetailResponse order;
    /**
     * One checkbox per traveller, in the order of getLkxxjh; submit walks this list rather than
     * the layout.
     */
    private final ArrayList<CheckBox> checks = new ArrayList<CheckBox>();

    @Override
    public void initWidget() {
        topView.setTitle("申请退团");
        // The caller must put the order under this key; every following line and submit read it.
        order = (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
        SetViewUtils.setView(route_tv, TravelLogic.formatRouteName(order.getXlmc()) + "\n出发日期：" + order.getCyrq());
        SetViewUtils.setView(rule_tv, "退团规则：" + StringUtils.defaultString(order.getTtgz(), "无"));
        if (order.getLkxxjh() != null) {
            for (PassengerInfo passenger : order.getLkxxjh()) {
                CheckBox check = new CheckBox(this);
                // A lklx of "2" gets the child label; any other value, null included, gets the
                // adult label.
                check.setText(passenger.getXm() + ("2".equals(passenger.getLklx()) ? " (儿童)" : " (成人)"));
                // The tag holds the bare name without the label, so submit sends names only, not
                // the shown text.
                check.setTag(passenger.getXm());
                checks.add(check);
                visitor_lly.addView(check);
            }
        }
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        StringBuilder names = new StringBuilder();
        for (CheckBox check : checks) {
            if (check.isChecked()) {
                // The comma goes before every name but the first: checking travellers A and C out
                // of A, B, C gives "A,C".
                names.append(names.length() > 0 ? "," : "").append(check.getTag());
            }
        }
        String reason = reason_edit.getText().toString().trim();
        // Travellers are checked before the reason, so with neither given only the traveller
        // prompt shows.
        if (names.length() == 0) {
            ToastUtils.Toast_default("请选择退团的游客");
            return;
        }
        if (StringUtils.isBlank(reason)) {
            ToastUtils.Toast_default("请输入退团原因");
            return;
        }
        TravelTripCancelApplyRequest request = new TravelTripCancelApplyRequest();
        request.setDdbh(order.getDdbh());
        request.setTdyk(names.toString());
        request.setTdyy(reason);
        // The request carries the order number, the joined names and the trimmed reason, and the
        // app type from VeApplication picks the request builder.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCancelApply(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Parsed as a plain BaseResponse, since only the success flag and the message rtp
                // are read.
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response != null && response.isSuccess()) {
                    ToastUtils.Toast_default("退团申请已提交");
                    // The screen closes only here; on any failure the ticked boxes and the reason
                    // stay for another try.
                    finish();
                } else {
                    // When parsing gives null a fixed failure text is shown instead of rtp.
                    ToastUtils.Toast_default(response != null ? response.getRtp() : "退团申请失败");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Network failures show the message handed over by the HTTP layer.
                ToastUtils.Toast_default(msg);
            }
        });
    }
}
