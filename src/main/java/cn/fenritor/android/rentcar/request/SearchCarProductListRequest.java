/*
 * Mutable query holder with nineteen string fields. Setters fill every field, while getters expose
 * only the place, time, jslx and jsfwmdd values. cleanData resets the trip values so that one
 * instance can be reused for a new search. GetTripStandardResponse.timeIsCanUser reads ycsj from
 * the instance held in SpecialCache whenever its type argument is not 1.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 接送机/接送站查询条件：jslx 接送类型（100001 接机 100002 送机 100003 接站 100004 送站），出发/到达城市、经纬度、地址，
 * 机场/车站 zddh、航站楼 czkdh，航班 hbcch，用车时间 ycsj。
 */
public class SearchCarProductListRequest extends BaseRequest {
    private String cfcs;
    private String cfjd;
    private String cfwd;
    private String cfxxdz;
    private String ckid;
    private String cllx;
    private String clsx;
    private String czkdh;
    private String ddxxdz;
    private String hbcch;
    private String jsfwmdd;
    private String jsfwsfd;
    private String jslx;
    private String mdcs;
    private String mdjd;
    private String mdwd;
    private String qyid;
    private String ycsj;
    private String zddh;

    /** 清空行程条件（地点、时间、航班、接送类型），保留乘客客运 id 和因公因私 */
    public void cleanData() {
        // Seventeen fields are cleared, including clsx and qyid; only ckid and cllx keep their
        // values, so a newly added field needs a decision here on whether it resets.
        cfcs = cfjd = cfwd = cfxxdz = clsx = czkdh = ddxxdz = hbcch = null;
        // After the reset ycsj is null, which timeIsCanUser treats as the current clock time.
        jsfwmdd = jsfwsfd = jslx = mdcs = mdjd = mdwd = qyid = ycsj = zddh = null;
    }

    public String getCfcs() {
        return cfcs;
    }

    public String getCfjd() {
        return cfjd;
    }

    public String getCfwd() {
        return cfwd;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public String getJslx() {
        return jslx;
    }

    public String getMdcs() {
        return mdcs;
    }

    public String getMdjd() {
        return mdjd;
    }

    public String getMdwd() {
        return mdwd;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setCzkdh(String czkdh) {
        this.czkdh = czkdh;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public void setHbcch(String hbcch) {
        this.hbcch = hbcch;
    }

    public void setJsfwmdd(String jsfwmdd) {
        this.jsfwmdd = jsfwmdd;
    }

    public void setJsfwsfd(String jsfwsfd) {
        this.jsfwsfd = jsfwsfd;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public void setZddh(String zddh) {
        this.zddh = zddh;
    }

    /**
     * jsfwmdd has a getter but jsfwsfd does not, so only one of that pair can be read back.
     */
    public String getJsfwmdd() {
        return jsfwmdd;
    }
}
