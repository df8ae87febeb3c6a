package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailResInfo implements Serializable {
    private String bmdyz;
    private String bxcxfs;
    private int bxfs;
    private double bxje;
    private String bxlx;
    private String cwdm;
    private String cwxsfl;
    private String cwzk;
    private String gkfs;
    private boolean ispatsuccess;
    private double jlje;
    private String tgqjc;
    private CharSequence tssm;
    private List<FlightViolationInfo> wbsxjh;
    private String weiBeiItemsExplain;
    private String xsj;
    private String ydfs;
    private CharSequence ydsm;
    private String zcid;
    private String zclx;
    private String zws;

    public boolean booleanIsWeiBei() {
        // GEN-STUB
        return false;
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

    public CharSequence getTssm() {
        return tssm;
    }

    public List<FlightViolationInfo> getWbsxjh() {
        return wbsxjh;
    }

    public String getWeiBeiItemsExplain() {
        return weiBeiItemsExplain;
    }

    public String getXsj() {
        return xsj;
    }

    public String getYdfs() {
        return ydfs;
    }

    public CharSequence getYdsm() {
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

    public boolean ispatsuccess() {
        // GEN-STUB
        return false;
    }

    public void setIspatsuccess(boolean ispatsuccess) {
        this.ispatsuccess = ispatsuccess;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }
}
