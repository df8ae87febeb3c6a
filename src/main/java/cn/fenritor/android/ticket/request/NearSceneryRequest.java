/*
 * Setter-only query fields; none is checked or given a default here, so any field left unset stays
 * null.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 景点查询：cxlx 0 按城市（csbh）、1 按坐标（jd、wd）周边；可按主题 ztbh、关键字 gjz 过滤，orderBy 排序
 */
public class NearSceneryRequest extends BaseRequest {
    private String csbh;
    /**
     * cxlx is stored as whatever text the caller passes; nothing here ties it to which of csbh or
     * jd and wd are set.
     */
    private String cxlx;
    private String jd;
    /**
     * orderBy is passed through as given, with no allowed values enforced in this class.
     */
    private String orderBy;
    private String wd;
    private String ztbh;
    private String gjz;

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

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }
}
