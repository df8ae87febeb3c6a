package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import java.io.Serializable;
import java.util.ArrayList;

public class HotelOrderDetailLogic {
    public static void cancelHotelOrder(BaseActivity p0, OrderCancelRequest p1, ResultImpl p2) {
        // GEN-STUB
    }

    public static void getHoteOrderInfo(BaseActivity p0, HoteOrderInfoRequest p1, ProgressDialog.HpptRequestCallBackImpl p2) {
        // GEN-STUB
    }

    public static Serializable getOperationButton(BaseResponse p0, int p1, boolean p2) {
        // GEN-STUB
        return null;
    }

    public static ArrayList<PriceInfo> getOrderBootomPriceData(HotelOrderInfoResponse p0) {
        // GEN-STUB
        return null;
    }

    public static void jumpPay(HotelOrderInfoResponse p0, BaseActivity p1) {
        // GEN-STUB
    }

    public static void sendAppro(BaseActivity p0, String p1, HotelOrderInfoResponse p2, OrderDetailInterface p3) {
        // GEN-STUB
    }
}
