package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravalAndApprovalBorrowReimbursementInfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class TravalAndApprovalBorrowReimbursementResponse extends BaseResponse {
    private String bxds;
    private String bxze;
    private ArrayList<TravalAndApprovalBorrowReimbursementInfos> jzbxjh;
    private String jzds;
    private String jzze;

    public ArrayList<TravalAndApprovalBorrowReimbursementInfos> fromatScreenData(String p0, String p1) {
        // GEN-STUB
        return null;
    }

    public String getBxds() {
        return bxds;
    }

    public String getBxze() {
        return bxze;
    }

    public ArrayList<TravalAndApprovalBorrowReimbursementInfos> getJzbxjh() {
        return jzbxjh;
    }

    public String getJzds() {
        return jzds;
    }

    public String getJzze() {
        return jzze;
    }
}
