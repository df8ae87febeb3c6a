/*
 * Response that adds only the string ddbh, read through getDdbh, to BaseResponse.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TicketOrderFillResponse extends BaseResponse {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }
}
