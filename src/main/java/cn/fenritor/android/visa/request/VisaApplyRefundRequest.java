/*
 * Carries ddbh, qxrs and an int version, each set separately; unset Strings stay null, while an
 * unset version reads 0.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaApplyRefundRequest extends BaseRequest {
    private String ddbh;
    private String qxrs;
    private int version;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setQxrs(String qxrs) {
        this.qxrs = qxrs;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
