/*
 * Parameter holder for five string fields that callers fill through setters; the class has no
 * getters and no logic of its own.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CARB2CCancelSpecialOrderRequest extends BaseRequest {
    private String ddbh;
    private String force;
    private String qxyy;
    private String sxfid;
    private String version;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setSxfid(String sxfid) {
        this.sxfid = sxfid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }
}
