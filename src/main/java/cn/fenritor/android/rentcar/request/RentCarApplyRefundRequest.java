/*
 * Parameter holder with four string fields, ddbh, qxyy, qxyyid and version, set through setters
 * that do no checking; the class has no getters.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarApplyRefundRequest extends BaseRequest {
    private String ddbh;
    private String qxyy;
    private String qxyyid;
    private String version;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public void setQxyyid(String qxyyid) {
        this.qxyyid = qxyyid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
