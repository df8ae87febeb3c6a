package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * XYCP: agreement products of one product type (cplxid "0100" flights, "0300" hotels).
 */
public class XYCPRequest extends BaseRequest {
    /**
     * Stored as given; codes other than "0100" and "0300" are not rejected here.
     */
    private String cplxid;

    public String getCplxid() {
        return cplxid;
    }

    public void setCplxid(String cplxid) {
        this.cplxid = cplxid;
    }
}
