package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * createSubscribe / editSubscribe (with id): one price-alert subscription.
 */
public class MembercentAddmyorderRequest extends BaseRequest {
    /** the subscription */
    private String id;
    /** "0100" flights, "0700" tours */
    private String cplx;
    /** departure city code */
    private String cfcs;
    /** arrival city code (tours: destination codes, comma-separated) */
    private String ddcs;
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
    /** delivery channels, codes joined by "/" */
    private String tsfs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getQfrs() {
        return qfrs;
    }

    /**
     * qfrs..qfrz bound the departure dates; they are plain strings, so neither format nor order is
     * checked here.
     */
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

    /**
     * Decides which of jg and zk the alert uses: "0" means the price jg, "1" the discount zk.
     */
    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getJg() {
        return jg;
    }

    /**
     * jg and zk are strings, so no numeric range is enforced.
     */
    public void setJg(String jg) {
        this.jg = jg;
    }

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

    public String getTsfs() {
        return tsfs;
    }

    /**
     * Pass codes already joined; the string is stored as given, so codes A and B go in as "A/B".
     */
    public void setTsfs(String tsfs) {
        this.tsfs = tsfs;
    }
}
