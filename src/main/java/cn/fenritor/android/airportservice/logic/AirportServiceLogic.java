package cn.fenritor.android.airportservice.logic;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.inter.ResultImpl;
import java.io.Serializable;

public class AirportServiceLogic {
    public static void callSimplePormoEditDialog(AirportServiceOrderDetailsActivity p0, String p1, String p2, String p3, String p4) {
        // GEN-STUB
    }

    public static void cancelOrder(AirportServiceOrderDetailsActivity p0, CancelOrderRequest p1, ResultImpl p2) {
        // GEN-STUB
    }

    public static void confirmServiceFinish(AirportServiceOrderDetailsActivity p0, String p1, ResultImpl p2) {
        // GEN-STUB
    }

    public static Serializable getOperationButton(GetOrderDetailResponse p0, int p1, boolean p2) {
        // GEN-STUB
        return null;
    }

    public static void payJump(GetOrderDetailResponse p0, AirportServiceOrderDetailsActivity p1) {
        // GEN-STUB
    }

    public static void setOrderListStateColor(FragmentActivity p0, TextView p1, String p2) {
        // GEN-STUB
    }
}
