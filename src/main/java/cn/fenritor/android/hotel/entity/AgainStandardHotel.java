/*
 * Plain serializable holder for one occupant's result from a travel-standard recheck: who the
 * occupant is, which standard was broken and the control mode code. It has only getters and
 * setters, and every value stays a string as received.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 差标复查结果：一位入住人违背的差旅标准及公司的管控方式。
 */
public class AgainStandardHotel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rzrid;// 入住人ID
    private String rzrxm;// 入住人姓名
    private String clbz;// 违背的差旅标准
    private String gkfs;// 管控方式：1提醒，2不允许预订

    public String getRzrid() {
        return rzrid;
    }

    public void setRzrid(String rzrid) {
        this.rzrid = rzrid;
    }

    public String getRzrxm() {
        return rzrxm;
    }

    public void setRzrxm(String rzrxm) {
        this.rzrxm = rzrxm;
    }

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

}
