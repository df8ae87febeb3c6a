/*
 * Read-only approval details parsed from a reply. The status codes are strings, so checks such as
 * the "5" case must compare text rather than numbers.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票订单的审批信息：审批状态（5 无需审批）、状态名称、是否需要送审（1 需要）
 */
public class TicketApproval implements Serializable {
    private String spzt;
    private String spztmc;
    private String sfxysp;

    public String getSpzt() {
        return spzt;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public String getSfxysp() {
        return sfxysp;
    }
}
