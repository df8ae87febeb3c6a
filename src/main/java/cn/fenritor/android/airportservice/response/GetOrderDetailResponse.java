/*
 * Getter-only order detail filled from the server reply; the class comment describes its two
 * shapes. AirportServiceLogic reads the sfk flags to build the action buttons. To open payment it
 * reads ddbh, the payable amount in zfdx and, for B2G, cllx.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPay;
import java.util.List;

/**
 * 机场服务订单详情（airserGetOrderDetail），退单详情（airserGetCancelOrderDetail）同此形状：ddbh 为退单号，
 * yddh 原订单、tkje 退款金额、sxf 手续费、tdyy 退单原因。sfkqx/sfkzf/sfktd/sfkwc 为 "1" 时可取消、支付、退款、确认服务完成；
 * cllx "1" 因公（clsx 出差事由、xmmc 项目、clspdh 审批单号）。
 */
public class GetOrderDetailResponse extends BaseResponse {
    private String ddbh;
    /**
     * Holds the state codes 1 to 5 that setOrderListStateColor maps to colours.
     */
    private String ddzt;
    private String ddztzw;
    private String xdsj;
    private Cpdx cpdx;
    private String fwdd;
    private String sysj;
    private String hbcch;
    private String dj;
    private List<AirportServicePassengerInfo> syrjh;
    private String lxr;
    private String lxrsj;
    private String jkrxm;
    private String jkrdh;
    /**
     * payJump reads yfje from this object without a null check, so it must be present before
     * paying.
     */
    private MeetSendOrderPay zfdx;
    /**
     * Each of the four flags counts only when it is exactly "1". Any other value, null included,
     * hides its button in getOperationButton.
     */
    private String sfkqx;
    private String sfkzf;
    private String sfktd;
    private String sfkwc;
    /**
     * For the B2G travel type, payJump forwards this value unchanged as the CLLX extra.
     */
    private String cllx;
    private String clsx;
    private String xmmc;
    private String clspdh;
    /**
     * yddh, tkje, sxf and tdyy matter for the refund-detail shape, where ddbh is the refund number
     * rather than the order number.
     */
    private String yddh;
    private String tkje;
    private String sxf;
    private String tdyy;

    public String getDdbh() {
        return ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public String getXdsj() {
        return xdsj;
    }

    public Cpdx getCpdx() {
        return cpdx;
    }

    public String getFwdd() {
        return fwdd;
    }

    public String getSysj() {
        return sysj;
    }

    public String getHbcch() {
        return hbcch;
    }

    public String getDj() {
        return dj;
    }

    public List<AirportServicePassengerInfo> getSyrjh() {
        return syrjh;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public String getJkrxm() {
        return jkrxm;
    }

    public String getJkrdh() {
        return jkrdh;
    }

    public MeetSendOrderPay getZfdx() {
        return zfdx;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public String getSfktd() {
        return sfktd;
    }

    public String getSfkwc() {
        return sfkwc;
    }

    public String getCllx() {
        return cllx;
    }

    public String getClsx() {
        return clsx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getClspdh() {
        return clspdh;
    }

    public String getYddh() {
        return yddh;
    }

    public String getTkje() {
        return tkje;
    }

    public String getSxf() {
        return sxf;
    }

    public String getTdyy() {
        return tdyy;
    }
}
