/*
 * Callback that passes back the approvers chosen when an order is sent for approval.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import java.util.List;

/**
 * 送审：选中审批人后回传审批人列表
 */
public interface CommonSendApproveInterface {
    void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> people);
}
