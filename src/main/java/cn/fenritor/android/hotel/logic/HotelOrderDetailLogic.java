/*
 * Static helpers shared by the order detail, order result and refund pages. Network calls go
 * through ProgressDialog.startNetWork with the request's XML and the current travel type.
 * getOperationButton and getOrderBootomPriceData turn a detail response into bottom buttons and a
 * price breakdown. jumpPay and sendAppro hand the order to payment and approval using the
 * constants above. No state is kept between calls.
 */
package cn.fenritor.android.hotel.logic;

import android.content.Intent;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 酒店订单详情、下单结果和退房单详情共用的请求与数据整理：详情、取消、支付、送审、底部按钮和价格明细。
 */
public class HotelOrderDetailLogic {
    /** 酒店订单的订单类型 */
    public static final String DDLX_HOTEL = "03001";
    /** 酒店产品编号 */
    public static final String CPBH_HOTEL = "0300";
    /** 酒店订单的支付场景、送审的订单类型 */
    public static final String SCENE_HOTEL = "2";

    /**
     * 查询酒店订单详情
     */
    public static void getHoteOrderInfo(BaseActivity activity, HoteOrderInfoRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
        // Only starts the request; the caller's callback parses and shows the result.
        new ProgressDialog(activity, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteOrderInfo(request.toXML()), callBack);
    }

    /**
     * 取消酒店订单：成功时提示并回调 true；失败时提示服务器的原因并回调 false
     */
    public static void cancelHotelOrder(BaseActivity activity, OrderCancelRequest request, final ResultImpl result) {
        new ProgressDialog(activity, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).orderCancel(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // A null or unsuccessful response calls result with false, then returns the
                // server's rtp text, or the fallback text, from onSuccess.
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response != null && response.isSuccess()) {
                    ToastUtils.Toast_default("订单已取消");
                    if (result != null) {
                        result.onResult(true);
                    }
                    return null;
                }
                if (result != null) {
                    result.onResult(false);
                }
                return response != null && StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "取消订单失败";
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On a transport failure, only the message is shown; result is not invoked.
                if (StringUtils.isNotBlank(msg)) {
                    ToastUtils.Toast_default(msg);
                }
            }
        });
    }

    /**
     * 底部操作按钮。审批中的订单（isShowSp）只给出“不通过”“通过”。其余按订单的可操作标记：
     * 取消、支付、送审；订单详情（model 不为 0）还可“申请退款”。退房单只有审批按钮。
     */
    public static ArrayList<GroupButton.ButtonConfig> getOperationButton(BaseResponse response, int model, boolean isShowSp) {
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        // In approval mode the response and model are ignored, and the list always holds exactly
        // these two buttons in this order.
        if (isShowSp) {
            buttons.add(new GroupButton.ButtonConfig("不通过"));
            buttons.add(new GroupButton.ButtonConfig("通过"));
            return buttons;
        }
        // Each flag must equal "1"; null, blank or other values hide that button. The order is
        // cancel, refund, submit, pay. For example, with every flag "1" in B2G and model 2 the
        // list is [取消, 申请退款, 送审, 支付]. Model 0 drops the refund button, and outside B2G there is no
        // submit button.
        if (response instanceof HotelOrderInfoResponse) {
            HotelOrderInfoResponse info = (HotelOrderInfoResponse) response;
            if ("1".equals(info.getSfkqx())) {
                buttons.add(new GroupButton.ButtonConfig("取消"));
            }
            if (0 != model && "1".equals(info.getSfktf())) {
                buttons.add(new GroupButton.ButtonConfig("申请退款"));
            }
            if ("B2G".equals(VeApplication.getAppTravelType()) && "1".equals(info.getSfkss())) {
                buttons.add(new GroupButton.ButtonConfig("送审"));
            }
            if ("1".equals(info.getSfkzf())) {
                buttons.add(new GroupButton.ButtonConfig("支付"));
            }
        } else if (response instanceof HoteRefundOrderInfoResponse) {
            // 退房单没有用户可做的操作，审批按钮在上面给出
        }
        return buttons;
    }

    /**
     * 订单的价格明细：房费（逐日单价×房间数）、服务费、保险费、配送费
     */
    public static ArrayList<PriceInfo> getOrderBootomPriceData(HotelOrderInfoResponse response) {
        ArrayList<PriceInfo> prices = new ArrayList<PriceInfo>();
        if (response == null) {
            return prices;
        }
        // The room count comes from the trimmed getFjsl value. A blank or non-numeric value counts
        // as 1; for example "2" gives 2 and "abc" gives 1.
        int rooms = parseInt(response.getFjsl(), 1);
        PriceInfo room = new PriceInfo();
        room.setName(StringUtils.isNotBlank(response.getFxmc()) ? response.getFxmc() : "房费");
        ArrayList<PriceItem> items = new ArrayList<PriceItem>();
        double roomTotal = 0;
        if (response.getMrjgjh() != null) {
            // Each daily entry becomes a PriceItem through changeToPrice(rooms), and getXsj ×
            // rooms is added to the total. For example, nights at 300 and 320 with 2 rooms give
            // 1240.
            for (RatePrice price : response.getMrjgjh()) {
                if (price != null) {
                    items.add(price.changeToPrice(rooms));
                    roomTotal += price.getXsj() * rooms;
                }
            }
        }
        // The room entry is added even when there are no daily prices, in which case its total is
        // 0.
        room.setFjjh(items);
        room.setTotoalPrice(roomTotal);
        prices.add(room);
        // The fees follow the room entry in this order. Each one appears only if it parses to a
        // value above 0.
        addFee(prices, "服务费", response.getFwf());
        addFee(prices, "保险费", response.getBxje());
        addFee(prices, "配送费", response.getPsf());
        return prices;
    }

    /**
     * Blank, non-numeric, zero or negative fees add nothing. For example, "15.5" adds an entry of
     * 15.5, while "0" and "abc" are skipped.
     */
    private static void addFee(ArrayList<PriceInfo> prices, String name, String fee) {
        if (StringUtils.isNotBlank(fee)) {
            try {
                double value = Double.parseDouble(fee);
                if (value > 0) {
                    PriceInfo info = new PriceInfo();
                    info.setName(name);
                    info.setTotoalPrice(value);
                    prices.add(info);
                }
            } catch (NumberFormatException e) {
                // 非数字的费用不显示
            }
        }
    }

    /**
     * Surrounding spaces are trimmed first. Any string Integer.parseInt rejects, including one out
     * of int range, yields def.
     */
    private static int parseInt(String value, int def) {
        try {
            return StringUtils.isNotBlank(value) ? Integer.parseInt(value.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * 去支付：支付页面按订单编号、金额和差旅类型收款
     */
    public static void jumpPay(HotelOrderInfoResponse response, BaseActivity activity) {
        if (response == null) {
            return;
        }
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("SceneType", SCENE_HOTEL);
        intent.putExtra("Introduce", "酒店订单");
        // A CLLX of "1" is passed through; any other value, including null, is sent as "2".
        intent.putExtra("CLLX", "1".equals(response.getCllx()) ? "1" : "2");
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDdbh(response.getDdbh());
        orderInfo.setCpbh(CPBH_HOTEL);
        orderInfo.setDdlx(DDLX_HOTEL);
        // The amount is taken as-is from getTotalPrice, and the list always holds this single
        // order.
        orderInfo.setDdje(response.getTotalPrice());
        orderInfos.add(orderInfo);
        intent.putExtra("OrderInfos", orderInfos);
        activity.startActivity(intent);
    }

    /**
     * 送审：把这张订单交给选择审批人的流程
     */
    public static void sendAppro(BaseActivity activity, String ddlx, HotelOrderInfoResponse response, OrderDetailInterface orderDetailInterface) {
        // A null response still opens the approval view, but with an empty order list.
        ArrayList<RelatedOrderInfo> orders = new ArrayList<RelatedOrderInfo>();
        if (response != null) {
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(response.getDdbh());
            // A blank ddlx falls back to the hotel order type. The fee is the service fee, and pri
            // is the order total.
            info.setOtp(StringUtils.isNotBlank(ddlx) ? ddlx : DDLX_HOTEL);
            info.setFee(response.getFwf());
            info.setPri(response.getTotalPrice());
            orders.add(info);
        }
        CommonlyLogic.showApprovalViewShow(activity, SCENE_HOTEL, "1", false, orders, null, null, orderDetailInterface);
    }
}
