package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * Filter for the refund order list, with the same fields and the same default check as
 * TicketOrderListRequest. isNoConditions ignores dateType and sxfw, so changing only those still
 * counts as no conditions.
 */
public class TicketOrderRefundListRequest extends BaseRequest {
    private String beginDate;
    private String dateType;
    private String endDate;
    private String sxfw;
    private String qprxm;
    private String ddzt;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSxfw() {
        return sxfw;
    }

    /**
     * 没有筛选条件：取票人、状态为空，日期为空或为默认的一年内（结束日期今天）
     */
    public boolean isNoConditions() {
        // Today is read on every call, so a filter that matched the default on one day stops
        // matching once the date changes.
        String today = VeDate.getStringDateShort();
        // Each date counts as default when blank or exactly equal: endDate to today, beginDate to
        // what getDayForPreYear returns for today with -1. For example, a blank endDate with a
        // non-matching beginDate gives false.
        return StringUtils.isBlank(qprxm) && StringUtils.isBlank(ddzt) && (StringUtils.isBlank(endDate) || today.equals(endDate))
                && (StringUtils.isBlank(beginDate) || VeDate.getDayForPreYear(today, -1).equals(beginDate));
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

    public String getQprxm() {
        return qprxm;
    }

    public void setQprxm(String qprxm) {
        this.qprxm = qprxm;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }
}
