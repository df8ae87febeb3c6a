package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import java.io.Serializable;
import java.util.List;

/** The approvers the company's process names for one order of a getApprover answer. */
public class ApproverPeopleResponseOrderInfo implements Serializable {
    private List<ApproverPeopleInfo> sprjh;

    /**
     * This can return null, because sprjh has no setter and no default list.
     */
    public List<ApproverPeopleInfo> getSprjh() {
        return sprjh;
    }
}
