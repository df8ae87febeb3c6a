package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TicketOrderRefundListResponse extends BaseResponse {
    private String ddjh;
    private int totalCount;

    public String getDdjh() {
        return ddjh;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
