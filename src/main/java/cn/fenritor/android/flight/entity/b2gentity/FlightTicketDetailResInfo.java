/*
 * Holds one cabin offer of a flight, mostly as stored values. booleanIsWeiBei and
 * getWeiBeiItemsExplain both read wbsxjh through isEmpty to tell whether the offer breaks the
 * standard and to phrase why. The two can disagree for items that carry only a code.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailResInfo implements Serializable {
    private String bmdyz;
    private String bxcxfs;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int bxfs;
    private double bxje;
    private String bxlx;
    private String cwdm;
    private String cwxsfl;
    private String cwzk;
    private String gkfs;
    /** Whether a special fare can still be asked for; cleared when a PAT request fails. */
    private boolean ispatsuccess = true;
    /**
     * jlje, bxje and xsj are primitive doubles that read 0.0 when unset.
     */
    private double jlje;
    private String tgqjc;
    private String tssm;
    private List<FlightViolationInfo> wbsxjh;
    private String weiBeiItemsExplain;
    private double xsj;
    private String ydfs;
    private String ydsm;
    private String zcid;
    private String zclx;
    private String zws;

    /**
     * True when the cabin breaks the travel standard, that is when the server listed at least one
     * violated item.
     */
    public boolean booleanIsWeiBei() {
        // A null list means no violation, and so does an empty one.
        if (wbsxjh != null) {
            for (int i = 0; i < wbsxjh.size(); i++) {
                FlightViolationInfo info = wbsxjh.get(i);
                // A null entry is skipped. An entry counts when either its code or its text is
                // non-empty, so [{null, ""}, {"A", null}] returns true at the second entry.
                if (info != null && (!isEmpty(info.getWbsxdm()) || !isEmpty(info.getWbsxsm()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only null and "" count as empty; a string holding just a space counts as filled.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public String getBmdyz() {
        return bmdyz;
    }

    public String getBxcxfs() {
        return bxcxfs;
    }

    public int getBxfs() {
        return bxfs;
    }

    public double getBxje() {
        return bxje;
    }

    public String getBxlx() {
        return bxlx;
    }

    public String getCwdm() {
        return cwdm;
    }

    public String getCwxsfl() {
        return cwxsfl;
    }

    public String getCwzk() {
        return cwzk;
    }

    public String getGkfs() {
        return gkfs;
    }

    public double getJlje() {
        return jlje;
    }

    public String getTgqjc() {
        return tgqjc;
    }

    public String getTssm() {
        return tssm;
    }

    public List<FlightViolationInfo> getWbsxjh() {
        return wbsxjh;
    }

    /**
     * The violated items as one text, e.g. "超出最低价、超出折扣"; built from wbsxjh when the server
     * sent no text of its own.
     */
    public String getWeiBeiItemsExplain() {
        // A stored non-empty text is returned as is, even if it no longer matches wbsxjh.
        if (!isEmpty(weiBeiItemsExplain)) {
            return weiBeiItemsExplain;
        }
        // Only wbsxsm feeds the text, so an entry with a code but no text makes booleanIsWeiBei
        // true while adding nothing here.
        StringBuilder sb = new StringBuilder();
        if (wbsxjh != null) {
            for (int i = 0; i < wbsxjh.size(); i++) {
                FlightViolationInfo info = wbsxjh.get(i);
                if (info != null && !isEmpty(info.getWbsxsm())) {
                    // The separator goes before every item but the first, so texts A, B and C give
                    // "A、B、C", with nothing at the start or end.
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(info.getWbsxsm());
                }
            }
        }
        // Returns "" rather than null when nothing is found.
        return sb.toString();
    }

    public double getXsj() {
        return xsj;
    }

    public String getYdfs() {
        return ydfs;
    }

    public String getYdsm() {
        return ydsm;
    }

    public String getZcid() {
        return zcid;
    }

    public String getZclx() {
        return zclx;
    }

    public String getZws() {
        return zws;
    }

    /**
     * Reads true until setIspatsuccess(false) is called, because of the field's initial value.
     */
    public boolean ispatsuccess() {
        return ispatsuccess;
    }

    public void setIspatsuccess(boolean ispatsuccess) {
        this.ispatsuccess = ispatsuccess;
    }

    public void setXsj(double xsj) {
        this.xsj = xsj;
    }

    public void setBmdyz(String bmdyz) {
        this.bmdyz = bmdyz;
    }

    public void setBxcxfs(String bxcxfs) {
        this.bxcxfs = bxcxfs;
    }

    public void setBxfs(int bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxje(double bxje) {
        this.bxje = bxje;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public void setCwxsfl(String cwxsfl) {
        this.cwxsfl = cwxsfl;
    }

    public void setCwzk(String cwzk) {
        this.cwzk = cwzk;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public void setJlje(double jlje) {
        this.jlje = jlje;
    }

    public void setTgqjc(String tgqjc) {
        this.tgqjc = tgqjc;
    }

    public void setTssm(String tssm) {
        this.tssm = tssm;
    }

    public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
        this.wbsxjh = wbsxjh;
    }

    public void setWeiBeiItemsExplain(String weiBeiItemsExplain) {
        this.weiBeiItemsExplain = weiBeiItemsExplain;
    }

    public void setYdfs(String ydfs) {
        this.ydfs = ydfs;
    }

    public void setYdsm(String ydsm) {
        this.ydsm = ydsm;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public void setZclx(String zclx) {
        this.zclx = zclx;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }
}
