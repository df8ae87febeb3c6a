/*
 * Carries a special order's detail reply as a flat set of fields, each with a plain getter and
 * setter that neither converts nor validates. Every field is a String except cfjd and cfwd, which
 * are double, so unset text fields read as null while those two read as 0.0. The class keeps no
 * derived state and needs no call order; callers read whichever fields they need once the object
 * is filled.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CARB2CgetSpecialOrderDetailResponse extends BaseResponse {
    /**
     * Like the other String fields, zws holds exactly the text it was given, empty or not, and is
     * never trimmed here.
     */
    private String zws;
    private String ygje;
    private String sfje;
    private String zffs;
    private String zfzh;
    private String sfkqx;
    private String kkje;
    private String ytje;
    private String xdsj;
    /**
     * Same field name and type as tgdh on the cancel special order response.
     */
    private String tgdh;

    /**
     * This accessor pair sits above the qxyy declaration, which Java allows because a field's
     * scope is the whole class body, so moving either part changes nothing.
     */
    public String getQxyy() {
        return qxyy;
    }

    /**
     * Plain assignment with no check, so passing null clears what getQxyy returns.
     */
    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    /**
     * These fields are declared apart from their accessors, and the accessors below follow a
     * different order, so a new field needs its getter and setter added separately.
     */
    private String cbzx;
    private String cbzxmc;
    private String cfxxdz;
    private String cllx;
    private String ddxxdz;
    private String scsj;
    private String xcsj;
    private String sfykj;
    private String zffszw;
    private String bxf;
    private String fwf;
    private String tksj;
    private String ddbh;
    private String ddzt;
    private String ddztzw;
    private String yysj;
    private String ycsj;
    private String cfdmc;
    /**
     * A double rather than a String, so it starts at 0.0 and can't hold null; from this field
     * alone a reader can't tell a missing value from an explicit 0.0.
     */
    private double cfjd;
    /**
     * Same rule as cfjd: 0.0 when never set.
     */
    private double cfwd;
    private String mddmc;
    /**
     * mdjd and mdwd stay Strings, unlike the double cfjd and cfwd above. Code handling both pairs
     * must parse these two, for example "30.5" to 30.5, while the other pair is already numeric.
     */
    private String mdjd;
    private String mdwd;
    private String xcjl;
    private String xchs;
    private String yclx;
    private String cxzmc;
    private String gysmc;
    private String qxgz;
    private String ddgz;
    private String fwys;
    private String fwbz;
    private String ckxm;
    private String cksj;
    private String sjxm;
    private String sjsj;
    private String cph;
    private String cxms;
    private String qxyy;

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

    public String getCfxxdz() {
        return cfxxdz;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getXcsj() {
        return xcsj;
    }

    public void setXcsj(String xcsj) {
        this.xcsj = xcsj;
    }

    /**
     * Stored as text; the regular order detail response compares a same-named getSfykj value on
     * its car object with "1" to choose which amounts to show.
     */
    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getZffszw() {
        return zffszw;
    }

    public void setZffszw(String zffszw) {
        this.zffszw = zffszw;
    }

    public String getBxf() {
        return bxf;
    }

    public void setBxf(String bxf) {
        this.bxf = bxf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getTksj() {
        return tksj;
    }

    public void setTksj(String tksj) {
        this.tksj = tksj;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    /**
     * Returns the primitive directly, so there is no null to guard against, only the 0.0 default.
     */
    public double getCfjd() {
        return cfjd;
    }

    /**
     * Takes a primitive double, so a caller holding text must parse it first; NaN is stored
     * unchanged.
     */
    public void setCfjd(double cfjd) {
        this.cfjd = cfjd;
    }

    public double getCfwd() {
        return cfwd;
    }

    public void setCfwd(double cfwd) {
        this.cfwd = cfwd;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    /**
     * Returns the raw text, which may be null, so a caller converting it must handle null and
     * non-numeric input before parsing.
     */
    public String getMdjd() {
        return mdjd;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public String getMdwd() {
        return mdwd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public String getXcjl() {
        return xcjl;
    }

    public void setXcjl(String xcjl) {
        this.xcjl = xcjl;
    }

    public String getXchs() {
        return xchs;
    }

    public void setXchs(String xchs) {
        this.xchs = xchs;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getDdgz() {
        return ddgz;
    }

    public void setDdgz(String ddgz) {
        this.ddgz = ddgz;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getSjxm() {
        return sjxm;
    }

    public void setSjxm(String sjxm) {
        this.sjxm = sjxm;
    }

    public String getSjsj() {
        return sjsj;
    }

    public void setSjsj(String sjsj) {
        this.sjsj = sjsj;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    /**
     * Amount fields like this one are text, so a caller summing them must parse each and handle
     * null; this class does no arithmetic.
     */
    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    /**
     * The regular order detail reads getters with these names from its payment object to build
     * payment rows; this class builds no rows itself.
     */
    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getKkje() {
        return kkje;
    }

    public void setKkje(String kkje) {
        this.kkje = kkje;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getXdsj() {
        return xdsj;
    }

    public void setXdsj(String xdsj) {
        this.xdsj = xdsj;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }
}
