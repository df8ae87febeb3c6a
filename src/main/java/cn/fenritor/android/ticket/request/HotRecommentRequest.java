package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Query that TicketSceneryDetailsRecommendFragment fills with csbh, jqjd and jqwd from the cached
 * details before sending its toXML() form. The values are kept as text exactly as given, and
 * getters let them be read back.
 */
public class HotRecommentRequest extends BaseRequest {
    private String csbh;
    private String jqjd;
    private String jqwd;

    public String getCsbh() {
        return csbh;
    }

    public String getJqjd() {
        return jqjd;
    }

    public String getJqwd() {
        return jqwd;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setJqjd(String jqjd) {
        this.jqjd = jqjd;
    }

    public void setJqwd(String jqwd) {
        this.jqwd = jqwd;
    }
}
