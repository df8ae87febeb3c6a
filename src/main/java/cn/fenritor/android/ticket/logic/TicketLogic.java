package cn.fenritor.android.ticket.logic;

import android.os.Bundle;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import java.util.ArrayList;
import java.util.List;

public class TicketLogic {
    public static String formatDistribution(CommonDeliveryTypeInfo p0) {
        // GEN-STUB
        return null;
    }

    public static String[] formatSessionInfo(List<Object> p0) {
        // GEN-STUB
        return null;
    }

    public static Bundle getTicketNeedZJJH() {
        // GEN-STUB
        return null;
    }

    public static FlightGetRefundDetailPassengerInfoResponse getUseZJDX(Contact p0) {
        // GEN-STUB
        return null;
    }

    public static boolean isCurrentCity(String p0) {
        // GEN-STUB
        return false;
    }

    public static void payJump(TicketOrderDeailsResponse p0, BaseActivity p1) {
        // GEN-STUB
    }

    public static ArrayList<NearScenery> screenRepeatList(String p0, String p1) {
        // GEN-STUB
        return null;
    }
}
