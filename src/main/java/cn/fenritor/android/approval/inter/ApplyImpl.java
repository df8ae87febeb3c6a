package cn.fenritor.android.approval.inter;

public class ApplyImpl {
    public void isSuccess(boolean p0) {
        // GEN-STUB
    }
}
