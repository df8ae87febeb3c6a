/*
 * Read-only data for one refund record: every field has a getter and none has a setter, so nothing
 * in this class fills them. Text fields stay null when absent, and the lists qprjh and tkxxjh can
 * be null rather than empty, so both need a check before iteration. Flags such as sfytk come back
 * as raw text.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.RefundInfo;
import cn.fenritor.android.ticket.entity.TicketDistribution;
import java.util.ArrayList;
import java.util.List;

/**
 * 门票退票单详情；sfytk 为 "1" 时已退款，tkxxjh 为退款记录
 */
public class EditTicketResponse extends BaseResponse {
    private String cllx;
    private String cpmc;
    private String ddbh;
    private String dddj;
    private String ddztmc;
    /**
     * Same TicketDistribution type as the order request's fpdx, so invoice and delivery fields are
     * read the same way here.
     */
    private TicketDistribution fpdx;
    private String sfytk;
    private String lyqr;
    private ArrayList<OrderDetailsTicketHolders> qprjh;
    private String ryfs;
    private String sfxyzj;
    private String spztmc;
    private String sqrq;
    private String tgsm;
    /**
     * Typed as List, unlike the ArrayList used for qprjh, so callers can rely only on the List
     * interface.
     */
    private List<RefundInfo> tkxxjh;
    private String tpdh;
    private String tpsl;
    private String tpsxf;
    private String ytje;

    public String getCllx() {
        return cllx;
    }

    public String getCpmc() {
        return cpmc;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDddj() {
        return dddj;
    }

    public String getDdztmc() {
        return ddztmc;
    }

    public TicketDistribution getFpdx() {
        return fpdx;
    }

    public String getLyqr() {
        return lyqr;
    }

    public ArrayList<OrderDetailsTicketHolders> getQprjh() {
        return qprjh;
    }

    public String getRyfs() {
        return ryfs;
    }

    public String getSfxyzj() {
        return sfxyzj;
    }

    /**
     * Returns the raw text; any comparison with "1" is left to the caller.
     */
    public String getSfytk() {
        return sfytk;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getTgsm() {
        return tgsm;
    }

    public List<RefundInfo> getTkxxjh() {
        return tkxxjh;
    }

    public String getTpdh() {
        return tpdh;
    }

    public String getTpsl() {
        return tpsl;
    }

    public String getTpsxf() {
        return tpsxf;
    }

    public String getYtje() {
        return ytje;
    }
}
