package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import java.util.List;

/**
 * Receives the reimbursable orders of a travel application (gathered over its cities and dates).
 */
public interface ApplyDetailImpl {
    void getApplyinfo(List<TravelAndApprovalDetailOrderinfos> applyinfos);
}
