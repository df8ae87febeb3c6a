package cn.fenritor.android.ticket.response;

public class EditTicketOrderReqonse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
