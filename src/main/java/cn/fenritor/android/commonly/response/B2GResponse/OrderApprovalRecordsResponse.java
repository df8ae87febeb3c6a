package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

/** getOrderApprovalRecords: the approval steps of an order, each the approvers' records of one level. */
public class OrderApprovalRecordsResponse extends BaseResponse {
    private ArrayList<ArrayList<OrderApprovalInfo>> spjljh;

    /**
     * Returned as held with no empty default. The outer list can be null, and so can any inner
     * entry, so check both.
     */
    public ArrayList<ArrayList<OrderApprovalInfo>> getSpjljh() {
        return spjljh;
    }
}
