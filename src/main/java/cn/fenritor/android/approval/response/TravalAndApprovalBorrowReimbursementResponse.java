/*
 * Holds borrow and reimbursement totals and counts as strings, plus the entry list jzbxjh, and
 * filters that list by date in fromatScreenData. The filter builds a new list but shares the entry
 * objects, so changing a screened entry also changes it in jzbxjh.
 */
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

    /**
     * The borrow and reimbursement entries whose date (rq, "yyyy-MM-dd" possibly followed by a time)
     * lies within startDate and endDate, both included; order is kept. A missing bound does not
     * limit that side.
     */
    public ArrayList<TravalAndApprovalBorrowReimbursementInfos> fromatScreenData(String startDate, String endDate) {
        ArrayList<TravalAndApprovalBorrowReimbursementInfos> screened = new ArrayList<TravalAndApprovalBorrowReimbursementInfos>();
        // With no list the result is an empty list, never null.
        if (jzbxjh == null) {
            return screened;
        }
        for (TravalAndApprovalBorrowReimbursementInfos item : jzbxjh) {
            String rq = item.getRq();
            // Entries without rq are dropped even when both bounds are null.
            if (rq == null) {
                continue;
            }
            // Keeps the first ten characters, the day part, so a trailing time is ignored; a
            // shorter rq is compared whole.
            String day = rq.length() > 10 ? rq.substring(0, 10) : rq;
            // This is a plain string comparison, so it only orders days correctly when both sides
            // are zero-padded: a month written "3" compares after "10". Only null counts as a
            // missing bound.
            if (startDate != null && day.compareTo(startDate) < 0) {
                continue;
            }
            if (endDate != null && day.compareTo(endDate) > 0) {
                continue;
            }
            screened.add(item);
        }
        return screened;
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
