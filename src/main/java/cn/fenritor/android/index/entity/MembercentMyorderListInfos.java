package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One price-alert subscription of subscribeSearch (机票订阅 or 旅游订阅).
 */
public class MembercentMyorderListInfos implements Serializable {
    /** the subscription */
    private String id;
    /** "0100" flights, "0700" tours */
    private String cplx;
    /** departure city code */
    private String cfcs;
    /** its name */
    private String cfcsmc;
    /** arrival city code (tours: destination codes, comma-separated) */
    private String ddcs;
    /** its name(s) */
    private String ddcsmc;
    /** first departure date */
    private String qfrs;
    /** last departure date */
    private String qfrz;
    /** "0" alert under a price, "1" under a discount */
    private String lx;
    /** the price */
    private String jg;
    /** the discount */
    private String zk;
    /** tour theme codes */
    private String xlzt;
    /** their names */
    private String xlztmc;
    /** delivery channels, codes joined by "/" */
    private String tsfs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Decides which fields apply: the theme fields (xlzt, xlztmc) only for "0700".
     */
    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    /**
     * For tours this holds several comma-separated codes, e.g. "A,B". Split it on "," rather than
     * reading it as one city.
     */
    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getDdcsmc() {
        return ddcsmc;
    }

    public void setDdcsmc(String ddcsmc) {
        this.ddcsmc = ddcsmc;
    }

    public String getQfrs() {
        return qfrs;
    }

    public void setQfrs(String qfrs) {
        this.qfrs = qfrs;
    }

    public String getQfrz() {
        return qfrz;
    }

    public void setQfrz(String qfrz) {
        this.qfrz = qfrz;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    /**
     * Applies when lx is "0". With lx "1" the alert uses zk instead.
     */
    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    /**
     * Applies when lx is "1"; otherwise jg is the limit.
     */
    public String getZk() {
        return zk;
    }

    public void setZk(String zk) {
        this.zk = zk;
    }

    public String getXlzt() {
        return xlzt;
    }

    public void setXlzt(String xlzt) {
        this.xlzt = xlzt;
    }

    public String getXlztmc() {
        return xlztmc;
    }

    public void setXlztmc(String xlztmc) {
        this.xlztmc = xlztmc;
    }

    /**
     * Codes joined by "/", e.g. two channels give "a/b". Split on "/" to get each one.
     */
    public String getTsfs() {
        return tsfs;
    }

    public void setTsfs(String tsfs) {
        this.tsfs = tsfs;
    }
}
