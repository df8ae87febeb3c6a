/*
 * Plain holder of fifteen String fields, set and read only through setters and getters with no
 * parsing, trimming or checks. Any value meant as a number or date therefore stays text that its
 * reader must parse, and every field reads null until set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One lodging plan of a trip segment: city, dates, hotel, room and budget.
 */
public class TravelAndApprovalAddApplyLiveinfos implements Serializable {
    /**
     * The field names xccfd and xccfdszm also appear on the traffic plan, which adds the xcddd
     * pair beside them.
     */
    private String xccfd;
    private String xccfdszm;
    private String cfrq;
    private String ldrq;
    /**
     * jdbh/jdmc and roomid/roommc are separate fields, so setting one of a pair leaves the other
     * as it was.
     */
    private String jdbh;
    private String jdmc;
    private String roomid;
    private String roommc;
    private String fjs;
    /**
     * cxrxm and cxrid match the field names of TravelAndApprovalAddApplyPeopleinfos.
     */
    private String cxrxm;
    private String cxrid;
    /**
     * fylb, fysm, xxfyhj and czlx are carried by the traffic, lodging and other-cost plans alike.
     */
    private String fylb;
    private String fysm;
    private String xxfyhj;
    private String czlx;

    public String getXccfd() {
        return xccfd;
    }

    public void setXccfd(String xccfd) {
        this.xccfd = xccfd;
    }

    public String getXccfdszm() {
        return xccfdszm;
    }

    public void setXccfdszm(String xccfdszm) {
        this.xccfdszm = xccfdszm;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getJdbh() {
        return jdbh;
    }

    public void setJdbh(String jdbh) {
        this.jdbh = jdbh;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoommc() {
        return roommc;
    }

    public void setRoommc(String roommc) {
        this.roommc = roommc;
    }

    public String getFjs() {
        return fjs;
    }

    public void setFjs(String fjs) {
        this.fjs = fjs;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getFylb() {
        return fylb;
    }

    public void setFylb(String fylb) {
        this.fylb = fylb;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getXxfyhj() {
        return xxfyhj;
    }

    public void setXxfyhj(String xxfyhj) {
        this.xxfyhj = xxfyhj;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }
}
