package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.TicketHolders;
import cn.fenritor.android.ticket.entity.TicketDistribution;
import java.util.ArrayList;

/**
 * Order submission for a ticket purchase, built by setting its seventeen fields one by one. None
 * has a getter and the class checks nothing, so the fields only agree with each other if the
 * caller sets them that way. cckssj and ccjssj share their names with ScreeningInfo's session
 * start and end getters, and the invoice object fpdx sits beside the sfxyfp flag.
 */
public class TicketOrderFillRequest extends BaseRequest {
    private String ccid;
    private String ccjssj;
    private String cckssj;
    private String ccsxsm;
    private String cllx;
    private String cpid;
    /**
     * Same TicketDistribution type that TicketLogic.formatDistribution builds; that method returns
     * null for null input, which leaves fpdx null if its result is passed here.
     */
    private TicketDistribution fpdx;
    private String gy_shbh;
    private String jqid;
    private String lyrq;
    /**
     * mpsl is text, not a number, and nothing here ties it to the size of qprjh.
     */
    private String mpsl;
    /**
     * The list reference is stored as given, so later changes to the caller's list show up in this
     * request.
     */
    private ArrayList<TicketHolders> qprjh;
    private String sfxyfp;
    private String sfzccc;
    private String spdh;
    private String xmbd;
    private String xmmc;

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public void setCcjssj(String ccjssj) {
        this.ccjssj = ccjssj;
    }

    public void setCckssj(String cckssj) {
        this.cckssj = cckssj;
    }

    public void setCcsxsm(String ccsxsm) {
        this.ccsxsm = ccsxsm;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setFpdx(TicketDistribution fpdx) {
        this.fpdx = fpdx;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public void setJqid(String jqid) {
        this.jqid = jqid;
    }

    public void setLyrq(String lyrq) {
        this.lyrq = lyrq;
    }

    public void setMpsl(String mpsl) {
        this.mpsl = mpsl;
    }

    public void setQprjh(ArrayList<TicketHolders> qprjh) {
        this.qprjh = qprjh;
    }

    public void setSfxyfp(String sfxyfp) {
        this.sfxyfp = sfxyfp;
    }

    public void setSfzccc(String sfzccc) {
        this.sfzccc = sfzccc;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public void setXmbd(String xmbd) {
        this.xmbd = xmbd;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
