package cn.fenritor.android.checkin.inter;

public class FlightCheckInListInterface {
    public void doCancleCheckInResponseFail(String p0, String p1) {
        // GEN-STUB
    }

    public void doCancleCheckInResponseSuccess() {
        // GEN-STUB
    }
}
