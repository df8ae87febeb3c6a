package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class NearSceneryRequest extends BaseRequest {
    private String csbh;
    private String cxlx;
    private String jd;
    private String orderBy;
    private String wd;

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setCxlx(String cxlx) {
        this.cxlx = cxlx;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }
}
