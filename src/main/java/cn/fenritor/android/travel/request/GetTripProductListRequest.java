/*
 * Request body for the route list query. Each setter stores its string unchanged, and an unset
 * filter stays null.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 线路列表查询：产品类型 mklx、主题 ztbh（多个用逗号分隔）、关键字 gjz、出发城市 cfcs、排序 px（1 价格升 2 价格降 3 天数 4 满意度）
 */
public class GetTripProductListRequest extends BaseRequest {
    private String mklx;
    /**
     * Several theme numbers share this one string, for example "3,7".
     */
    private String ztbh;
    private String gjz;
    private String cfcs;
    /**
     * Sorting codes are passed as strings such as "1" or "4", not numbers.
     */
    private String px;

    public void setMklx(String mklx) {
        this.mklx = mklx;
    }

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setPx(String px) {
        this.px = px;
    }
}
