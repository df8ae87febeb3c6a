/*
 * Response holding a list of TicketOrderInfo named ddjh and an int totalCount; both are only read
 * through getters, and the class has no setters.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.TicketOrderInfo;
import java.util.ArrayList;

public class TicketOrderListResponse extends BaseResponse {
    private ArrayList<TicketOrderInfo> ddjh;
    private int totalCount;

    public ArrayList<TicketOrderInfo> getDdjh() {
        return ddjh;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
