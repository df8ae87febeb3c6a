/*
 * Describes the guest for one room: identity, phone, rank, cost center and ID document, each as a
 * plain string. Nothing checks any format. The cost-center ID and its name are set separately, so
 * nothing keeps them consistent.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * 一间房的入住人
 */
public class HotelPsgInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rzr;// 入住人姓名
    /**
     * This field holds either an employee number or a frequent-traveller ID, and nothing here
     * records which kind it is.
     */
    private String rzrid;// 入住人ID（员工号或常旅客ID）
    private String sjhm;// 手机号
    private String ygzj;// 员工职级
    private String cbzx;// 成本中心ID
    private String cbzxmc;// 成本中心名称
    private String zjlx;// 证件类型
    private String zjhm;// 证件号码

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getRzrid() {
        return rzrid;
    }

    public void setRzrid(String rzrid) {
        this.rzrid = rzrid;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

}
