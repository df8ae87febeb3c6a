/*
 * Read-only data for one ticket order, with getters only. formatDistributionInfo converts the
 * TicketDistribution in fpdx into the OrderDetailDistribution shape. TicketLogic.payJump reads
 * ddbh and ddjgjh from here, plus cllx for the B2G travel type, to build the payment Intent. Flags
 * and amounts are mostly kept as text, so callers compare the raw strings.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.PayInfo;
import cn.fenritor.android.ticket.entity.TicketApproval;
import cn.fenritor.android.ticket.entity.TicketDistribution;
import java.util.ArrayList;
import java.util.List;

/**
 * 门票订单详情。canPay、canCancel、tp_nftp（可退票）、sfzf（已支付）为 "1" 时可做对应操作；
 * sxflx 为退票手续费类型（1 每张、2 每单、3 按比例、4/5 不可退），sxf 为手续费
 */
public class TicketOrderDeailsResponse extends BaseResponse {
    private String canPay;
    private String canCancel;
    private String cj_datetime;
    private String cllx;
    private String cpmc;
    private String ddbh;
    private String dddj;
    /**
     * ddjgjh is text; payJump formats it with FormatUtils.formatPrice before setting it as the
     * order amount.
     */
    private String ddjgjh;
    private String ddztmc;
    private TicketDistribution fpdx;
    /**
     * fwf is a double and ytpsl an int, so both read as 0 when never filled, while the String
     * fields stay null.
     */
    private double fwf;
    private String jqmc;
    private String jqdz;
    private String lyrq;
    private String mpsl;
    /**
     * Same element type, OrderDetailsTicketHolders, as EditTicketOrderRequest's tpjh and
     * EditTicketResponse's qprjh.
     */
    private ArrayList<OrderDetailsTicketHolders> qprjh;
    private String ryfs;
    private String sfxyzj;
    private String sfzf;
    private TicketApproval spdx;
    private String sxf;
    private String sxflx;
    private String tgsm;
    private String tp_nftp;
    private OrderDetailTravel travelInfos;
    /**
     * TicketCancelOrderRequest and EditTicketOrderRequest also carry a version field, set through
     * their setters.
     */
    private String version;
    private int ytpsl;
    /**
     * Null when not filled, so check it before iterating.
     */
    private List<PayInfo> zfxxjh;

    /**
     * 订单详情页的配送信息；没有发票配送时为 null
     */
    public OrderDetailDistribution formatDistributionInfo() {
        // With no fpdx there is nothing to copy, so callers get null and have no delivery section
        // to show.
        if (fpdx == null) {
            return null;
        }
        OrderDetailDistribution distribution = new OrderDetailDistribution();
        distribution.setFptt(fpdx.getFptt());
        distribution.setNsrsbh(fpdx.getNsrsbh());
        distribution.setSjr(fpdx.getSjr());
        distribution.setSjrdh(fpdx.getSjrdh());
        distribution.setSjdz(fpdx.getSjdz());
        distribution.setPsfs(fpdx.getPsfs());
        // psf lands in yjpsf, the only value copied under a different name; the other six keep
        // their names.
        distribution.setYjpsf(fpdx.getPsf());
        return distribution;
    }

    public String getCanCancel() {
        return canCancel;
    }

    public String getCanPay() {
        return canPay;
    }

    public String getCj_datetime() {
        return cj_datetime;
    }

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

    public String getDdjgjh() {
        return ddjgjh;
    }

    public String getDdztmc() {
        return ddztmc;
    }

    public TicketDistribution getFpdx() {
        return fpdx;
    }

    public double getFwf() {
        return fwf;
    }

    public String getJqmc() {
        return jqmc;
    }

    public String getJqdz() {
        return jqdz;
    }

    public String getLyrq() {
        return lyrq;
    }

    public String getMpsl() {
        return mpsl;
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

    public String getSfzf() {
        return sfzf;
    }

    public TicketApproval getSpdx() {
        return spdx;
    }

    public String getSxf() {
        return sxf;
    }

    public String getSxflx() {
        return sxflx;
    }

    public String getTgsm() {
        return tgsm;
    }

    public String getTp_nftp() {
        return tp_nftp;
    }

    public OrderDetailTravel getTravelInfos() {
        return travelInfos;
    }

    public String getVersion() {
        return version;
    }

    public int getYtpsl() {
        return ytpsl;
    }

    public List<PayInfo> getZfxxjh() {
        return zfxxjh;
    }
}
