package cn.fenritor.android.approval.inter;

public class ApplyNumImpl {
    public void getSqdh(String p0) {
        // GEN-STUB
    }
}
