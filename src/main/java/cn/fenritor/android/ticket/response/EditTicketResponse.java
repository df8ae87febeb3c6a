package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.RefundInfo;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import java.util.ArrayList;
import java.util.List;

public class EditTicketResponse extends BaseResponse {
    private String cllx;
    private String cpmc;
    private String ddbh;
    private String dddj;
    private String ddztmc;
    private TravelGetTripOrdersDetailResponse fpdx;
    private String lyqr;
    private ArrayList<OrderDetailsTicketHolders> qprjh;
    private String ryfs;
    private String sfxyzj;
    private String spztmc;
    private String sqrq;
    private String tgsm;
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

    public TravelGetTripOrdersDetailResponse getFpdx() {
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

    public void getSfytk() {
        // GEN-STUB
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
