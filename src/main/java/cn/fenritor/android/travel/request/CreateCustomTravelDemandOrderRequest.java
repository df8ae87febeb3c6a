/*
 * Request body for a custom travel demand. It has setters only and no getters or checks, and each
 * setter stores its value as given, null included. Its values are sent through the toXML inherited
 * from BaseRequest.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 定制游需求：ddlx 1 个人 2 公司；联系人、出发地、目的地、出发日期范围、天数、人数、预算范围、备注
 */
public class CreateCustomTravelDemandOrderRequest extends BaseRequest {
    /**
     * Every field is a String, so dates, day and person counts, and budget amounts must be
     * formatted by the caller. Nothing here validates or parses them.
     */
    private String ddlx;
    private String email;
    private String gsmc;
    private String lxr;
    private String sj;
    private String cfmc;
    private String mdmc;
    /**
     * cfrqs and cfrqz are two separate strings; nothing here checks their order.
     */
    private String cfrqs;
    private String cfrqz;
    private String cyts;
    private String cyrs;
    private String fyyss;
    /**
     * fyyss and fyysz are set independently, so one may be left null.
     */
    private String fyysz;
    private String qtbz;

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setCfmc(String cfmc) {
        this.cfmc = cfmc;
    }

    public void setMdmc(String mdmc) {
        this.mdmc = mdmc;
    }

    public void setCfrqs(String cfrqs) {
        this.cfrqs = cfrqs;
    }

    public void setCfrqz(String cfrqz) {
        this.cfrqz = cfrqz;
    }

    public void setCyts(String cyts) {
        this.cyts = cyts;
    }

    public void setCyrs(String cyrs) {
        this.cyrs = cyrs;
    }

    public void setFyyss(String fyyss) {
        this.fyyss = fyyss;
    }

    public void setFyysz(String fyysz) {
        this.fyysz = fyysz;
    }

    public void setQtbz(String qtbz) {
        this.qtbz = qtbz;
    }
}
