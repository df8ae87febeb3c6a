package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import java.util.ArrayList;
import java.util.List;

public class TicketOrderDeailsResponse extends BaseResponse {
    private String canPay;
    private String cj_datetime;
    private String cllx;
    private String cpmc;
    private String ddbh;
    private String dddj;
    private String ddjgjh;
    private String ddztmc;
    private TravelGetTripOrdersDetailResponse fpdx;
    private boolean fwf;
    private String jqmc;
    private String lyrq;
    private String mpsl;
    private ArrayList<OrderDetailsTicketHolders> qprjh;
    private String ryfs;
    private String sfxyzj;
    private String spdx;
    private String sxf;
    private String sxflx;
    private String tgsm;
    private OrderDetailTravel travelInfos;
    private String version;
    private int ytpsl;
    private List zfxxjh;

    public OrderDetailDistribution formatDistributionInfo() {
        // GEN-STUB
        return null;
    }

    public void getCanCancel() {
        // GEN-STUB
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

    public TravelGetTripOrdersDetailResponse getFpdx() {
        return fpdx;
    }

    public boolean getFwf() {
        return fwf;
    }

    public String getJqmc() {
        return jqmc;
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

    public void getSfzf() {
        // GEN-STUB
    }

    public String getSpdx() {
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

    public void getTp_nftp() {
        // GEN-STUB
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

    public List getZfxxjh() {
        return zfxxjh;
    }
}
