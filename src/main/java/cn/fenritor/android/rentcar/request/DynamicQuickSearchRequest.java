/*
 * Parameter holder with five string fields, cfjc, ddjc, gjz, jqcz and qfrq, set through setters
 * that do no checking; the class has no getters.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class DynamicQuickSearchRequest extends BaseRequest {
    private String cfjc;
    private String ddjc;
    private String gjz;
    private String jqcz;
    private String qfrq;

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public void setJqcz(String jqcz) {
        this.jqcz = jqcz;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }
}
