/*
 * Parameter holder with two string fields, ddbh and version, each set through its own setter; the
 * class has no getters.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCargetRefundPriceRequest extends BaseRequest {
    private String ddbh;
    private String version;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
