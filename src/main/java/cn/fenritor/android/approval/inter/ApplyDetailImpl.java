package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import java.util.List;

public class ApplyDetailImpl {
    public void getApplyinfo(List<TravelAndApprovalDetailOrderinfos> p0) {
        // GEN-STUB
    }
}
