/*
 * Setter-only holder for ddbh, tdyk and tdyy. Several passengers go into the single tdyk string
 * rather than a list, so callers join the names themselves.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 退团申请：订单、退团游客（姓名用逗号分隔）、原因
 */
public class TravelTripCancelApplyRequest extends BaseRequest {
    private String ddbh;
    private String tdyk;
    private String tdyy;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setTdyk(String tdyk) {
        this.tdyk = tdyk;
    }

    public void setTdyy(String tdyy) {
        this.tdyy = tdyy;
    }
}
