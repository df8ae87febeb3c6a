package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalReimburseDetailBodyinfos implements Serializable {
    private List<TravelAndApprovalAddFpurlinfos> bxfpjh;
    private String bxje;
    private String bz;
    private String cxr;
    private String fyfsrq;
    private String fyje;
    private String spfy;
    private String sqdh;
    private String xcxx;
    private String yelx;
    private String ywdh;

    public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
        return bxfpjh;
    }

    public String getBxje() {
        return bxje;
    }

    public String getBz() {
        return bz;
    }

    public String getFyfsrq() {
        return fyfsrq;
    }

    public String getFyje() {
        return fyje;
    }

    public String getSpfy() {
        return spfy;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getXcxx() {
        return xcxx;
    }

    public String getYelx() {
        return yelx;
    }

    public String getYwdh() {
        return ywdh;
    }

    public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        this.bxfpjh = bxfpjh;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }

    public void setFyfsrq(String fyfsrq) {
        this.fyfsrq = fyfsrq;
    }

    public void setFyje(String fyje) {
        this.fyje = fyje;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public void setYelx(String yelx) {
        this.yelx = yelx;
    }

    public void setYwdh(String ywdh) {
        this.ywdh = ywdh;
    }
}
