/*
 * Static helpers for the airport-service order detail screen: a two-button prompt, the cancel and
 * confirm-completion network actions, the action buttons derived from a detail response, the jump
 * to the payment screen, and the colour of an order state. Cancel and confirm both go through
 * doOrderAction. It shows a progress dialog, toasts the outcome and hands true or false to the
 * caller's ResultImpl. The class has no fields, so no state is kept between calls.
 */
package cn.fenritor.android.airportservice.logic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.inter.AirportServiceInter;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 机场服务订单的操作：取消、确认服务完成、支付，详情页的按钮和订单状态的颜色。
 * 订单状态（与订单筛选 OrderLogic.airportServiceOrderdateStateCode 相同）：1 待支付、2 已支付、3 服务中、4 已完成、5 已取消。
 */
public class AirportServiceLogic {

    /** 提示框：left 关闭，right 关闭后回调 */
    public static void callSimplePormoEditDialog(AirportServiceOrderDetailsActivity activity, String msg, String left, String right,
                                                 final AirportServiceInter.SimpleDialogCallBack callBack) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setMessage(msg);
        dialog.setLeftButton(left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the callback still
                // receives the same dialog object.
                dialog.dismiss();
                callBack.execut(dialog);
            }
        });
        dialog.show();
    }

    public static void cancelOrder(AirportServiceOrderDetailsActivity activity, CancelOrderRequest request, ResultImpl result) {
        // The request is serialised with toXML and sent for the app's current travel type. Only
        // the success toast text differs from confirmServiceFinish.
        doOrderAction(activity, new RequestForJson(VeApplication.getAppTravelType()).airserCancelOrder(request.toXML()), "订单已取消", result);
    }

    public static void confirmServiceFinish(AirportServiceOrderDetailsActivity activity, String ddbh, ResultImpl result) {
        // Confirming completion needs only the order number, so the detail request type is reused
        // to carry ddbh.
        GetOrderDetailRequest request = new GetOrderDetailRequest();
        request.setDdbh(ddbh);
        doOrderAction(activity, new RequestForJson(VeApplication.getAppTravelType()).confirmServiceFinish(request.toXML()), "服务已完成", result);
    }

    private static void doOrderAction(FragmentActivity activity, RequestParams params, final String done, final ResultImpl result) {
        new ProgressDialog(activity, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Success and refusal both end in exactly one onResult call. A success toasts the
                // fixed done text, and a refusal toasts the server's rtp message.
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                ToastUtils.Toast_default(response.isSuccess() ? done : response.getRtp());
                result.onResult(response.isSuccess());
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure toasts the message from the network layer and reports false,
                // so the caller gets one result per action in every case.
                ToastUtils.Toast_default(msg);
                result.onResult(false);
            }
        });
    }

    /** model 2（审批入口）且待审批时只有审批按钮，否则按订单的可操作标志 */
    public static List<GroupButton.ButtonConfig> getOperationButton(GetOrderDetailResponse response, int model, boolean isShowSp) {
        List<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        // In model 2 the order's own flags are ignored. With isShowSp the list is [不通过, 通过];
        // otherwise it is empty.
        if (2 == model) {
            if (isShowSp) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
            }
            return buttons;
        }
        // Each pair is a flag and its button label. Only the exact string "1" adds the label, and
        // the array order fixes the button order. Example: sfkqx "1", sfkzf "1" and the rest "0"
        // give [取消, 支付]. A null flag adds nothing.
        String[][] flags = {{response.getSfkqx(), "取消"}, {response.getSfktd(), "退款"}, {response.getSfkwc(), "服务完成"}, {response.getSfkzf(), "支付"}};
        for (String[] flag : flags) {
            if ("1".equals(flag[0])) {
                buttons.add(new GroupButton.ButtonConfig(flag[1]));
            }
        }
        return buttons;
    }

    /** 按应付金额打开支付页（机场服务场景 25） */
    public static void payJump(GetOrderDetailResponse response, AirportServiceOrderDetailsActivity activity) {
        // The whole order is paid as one OrderInfo with the fixed codes 0500 and 05001. Its amount
        // is the payable yfje of zfdx, which is dereferenced without a check, so the response must
        // carry a payment object.
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpbh("0500");
        orderInfo.setDdbh(response.getDdbh());
        orderInfo.setDdlx("05001");
        orderInfo.setDdje(response.getZfdx().getYfje());
        orderInfos.add(orderInfo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderInfos", orderInfos);
        bundle.putString("SceneType", "25");
        // CLLX is put into the bundle only for the B2G travel type.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            bundle.putString("CLLX", response.getCllx());
        }
        activity.startActivity(new Intent(activity, WXPayEntryActivity.class).putExtras(bundle));
    }

    /** 待支付橙色，已支付、服务中蓝色，已完成黑色，其余灰色 */
    public static void setOrderListStateColor(FragmentActivity activity, TextView tv, String ddzt) {
        // Gray is the default, so state 5 and any unknown code end up gray.
        int color = R.color.order_state_gray;
        if ("1".equals(ddzt)) {
            color = R.color.order_state_orange;
        } else if ("2".equals(ddzt) || "3".equals(ddzt)) {
            color = R.color.topview_bg;
        } else if ("4".equals(ddzt)) {
            color = R.color.order_state_black;
        }
        // A blank state or a null view leaves the text colour unchanged, even though a colour was
        // picked above.
        if (tv != null && StringUtils.isNotBlank(ddzt)) {
            tv.setTextColor(ContextCompat.getColor(activity, color));
        }
    }
}
