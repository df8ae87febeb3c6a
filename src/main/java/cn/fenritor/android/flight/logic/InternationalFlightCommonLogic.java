package cn.fenritor.android.flight.logic;

import android.content.Context;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;

public class InternationalFlightCommonLogic {
    public static InternationalFlightCommonLogic getInstance() {
        // GEN-STUB
        return null;
    }

    public int[] getInternationalChooseCount() {
        // GEN-STUB
        return null;
    }

    public void getInternationalFlightBookControlResponse(FlightTicketSearchActivity p0) {
        // GEN-STUB
    }

    public String getInternationalJgNoticeString(Context p0) {
        // GEN-STUB
        return null;
    }

    public void showInternationalChoosePassengerNoticeDialog(Context p0) {
        // GEN-STUB
    }

    public void showInternationalChoosePassengerNoticeDialog(Context p0, int p1) {
        // GEN-STUB
    }
}
