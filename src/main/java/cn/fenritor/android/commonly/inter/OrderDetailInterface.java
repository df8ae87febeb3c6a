package cn.fenritor.android.commonly.inter;

public class OrderDetailInterface {
    public void refreshCommonSendApproveInterface(CommonSendApproveInterface p0) {
        // GEN-STUB
    }

    public void refreshViewRequest() {
        // GEN-STUB
    }
}
