package cn.fenritor.android.flight.inter;

public class CommmonDiaogCompleteInterface {
    public void complete(boolean p0) {
        // GEN-STUB
    }
}
