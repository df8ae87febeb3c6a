/*
 * Refund-order query laid out like the trip-order one. sxfw picks the scope and stays outside the
 * filter; the other four fields are tested together by isNoConditions and wiped by
 * clean_screening.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 列表查询与筛选：sxfw（企业版 1 个人、2 全部）、联系人或游客姓名 lxr、状态 ddzt、预订日期范围 ksrq～jsrq
 */
public class TravelSearchTripRefundOrdersRequest extends BaseRequest {
    private String sxfw;
    private String lxr;
    private String ddzt;
    private String ksrq;
    private String jsrq;

    /** 没有筛选条件（姓名、状态和日期都为空） */
    public boolean isNoConditions() {
        // Returns true only when all four are null, empty or whitespace. For example, a set ksrq
        // with a blank jsrq already gives false.
        return StringUtils.isBlank(lxr) && StringUtils.isBlank(ddzt) && StringUtils.isBlank(ksrq) && StringUtils.isBlank(jsrq);
    }

    /** 清除筛选条件 */
    public void clean_screening() {
        // sxfw is left as it is, so the next search keeps its scope.
        lxr = null;
        ddzt = null;
        ksrq = null;
        jsrq = null;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }
}
