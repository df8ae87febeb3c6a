package cn.fenritor.android.flight.inter;

public class FlightNoticeDialogInterface {
    public void cancel() {
        // GEN-STUB
    }

    public void confirm() {
        // GEN-STUB
    }
}
