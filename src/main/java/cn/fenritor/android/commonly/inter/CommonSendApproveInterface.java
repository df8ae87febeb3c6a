package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import java.util.List;

public class CommonSendApproveInterface {
    public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> p0) {
        // GEN-STUB
    }
}
