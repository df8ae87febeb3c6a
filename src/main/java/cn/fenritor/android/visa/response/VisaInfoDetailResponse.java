/*
 * Flat response of 25 String fields with no nested objects, so any value used in arithmetic must
 * be parsed first. Getters and setters do not pair up: eleven fields have a getter only and can be
 * filled only by reflective field access, while qzlx has a setter but no getter. Any field that is
 * never filled stays null.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaInfoDetailResponse extends BaseResponse {
    private String bhxm;
    private String blsc;
    private String fwbz;
    /**
     * gjdm and lqhf share their names with filter fields of VisaListProductRequest, and gjdm also
     * with VisaDistrictRequest.
     */
    private String gjdm;
    private String gjmc;
    /**
     * The underscore is kept in the getter name getGy_shbh; the same field name appears in
     * VisaOrderDetailResponse.
     */
    private String gy_shbh;
    private String gymc;
    private String lqhf;
    private String qxgz;
    private String qzid;
    /**
     * qzlx can be stored through setQzlx but never read back through this class; qzlxmc, which
     * does have a getter, has no setter.
     */
    private String qzlx;
    private String qzlxmc;
    private String qzmc;
    private String rjcs;
    /**
     * scj is also a field of VisaSendEmilRequest, which takes it through setScj.
     */
    private String scj;
    private String sfsc;
    private String sqfl;
    private String tcflmc;
    private String tlq;
    private String xssm;
    private String ygfwf;
    private String ysfwf;
    private String yxq;
    private String yxqz;
    private String zysx;

    public String getBhxm() {
        return bhxm;
    }

    public String getBlsc() {
        return blsc;
    }

    public String getFwbz() {
        return fwbz;
    }

    public String getGjdm() {
        return gjdm;
    }

    public String getGjmc() {
        return gjmc;
    }

    public String getGy_shbh() {
        return gy_shbh;
    }

    public String getGymc() {
        return gymc;
    }

    public String getLqhf() {
        return lqhf;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getQzid() {
        return qzid;
    }

    public String getQzlxmc() {
        return qzlxmc;
    }

    public String getQzmc() {
        return qzmc;
    }

    public String getRjcs() {
        return rjcs;
    }

    public String getScj() {
        return scj;
    }

    public String getSfsc() {
        return sfsc;
    }

    public String getSqfl() {
        return sqfl;
    }

    public String getTcflmc() {
        return tcflmc;
    }

    public String getTlq() {
        return tlq;
    }

    public String getXssm() {
        return xssm;
    }

    public String getYgfwf() {
        return ygfwf;
    }

    public String getYsfwf() {
        return ysfwf;
    }

    public String getYxq() {
        return yxq;
    }

    public String getYxqz() {
        return yxqz;
    }

    public String getZysx() {
        return zysx;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public void setBlsc(String blsc) {
        this.blsc = blsc;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public void setGjmc(String gjmc) {
        this.gjmc = gjmc;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public void setRjcs(String rjcs) {
        this.rjcs = rjcs;
    }

    public void setSqfl(String sqfl) {
        this.sqfl = sqfl;
    }

    public void setTlq(String tlq) {
        this.tlq = tlq;
    }

    public void setXssm(String xssm) {
        this.xssm = xssm;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public void setZysx(String zysx) {
        this.zysx = zysx;
    }
}
