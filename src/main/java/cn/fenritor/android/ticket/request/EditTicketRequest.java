package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request carrying a single tpdh value, set through its only setter.
 */
public class EditTicketRequest extends BaseRequest {
    private String tpdh;

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
