package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TicketOrderRefundListRequest extends BaseRequest {
    private String beginDate;
    private String dateType;
    private String endDate;
    private boolean noConditions;
    private String sxfw;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSxfw() {
        return sxfw;
    }

    public boolean isNoConditions() {
        return noConditions;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }
}
