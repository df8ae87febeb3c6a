package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyLiveinfos implements Serializable {
    private String cfrq;
    private String cxrid;
    private String cxrxm;
    private String czlx;
    private String fjs;
    private String fylb;
    private String fysm;
    private String jdbh;
    private String jdmc;
    private String ldrq;
    private String roomid;
    private String roommc;
    private String xccfd;
    private String xccfdszm;
    private String xxfyhj;

    public String getCfrq() {
        return cfrq;
    }

    public String getFjs() {
        return fjs;
    }

    public String getFysm() {
        return fysm;
    }

    public String getJdmc() {
        return jdmc;
    }

    public String getLdrq() {
        return ldrq;
    }

    public String getRoommc() {
        return roommc;
    }

    public String getXccfd() {
        return xccfd;
    }

    public String getXxfyhj() {
        return xxfyhj;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setFjs(String fjs) {
        this.fjs = fjs;
    }

    public void setFylb(String fylb) {
        this.fylb = fylb;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public void setJdbh(String jdbh) {
        this.jdbh = jdbh;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setRoommc(String roommc) {
        this.roommc = roommc;
    }

    public void setXccfd(String xccfd) {
        this.xccfd = xccfd;
    }

    public void setXccfdszm(String xccfdszm) {
        this.xccfdszm = xccfdszm;
    }

    public void setXxfyhj(String xxfyhj) {
        this.xxfyhj = xxfyhj;
    }
}
