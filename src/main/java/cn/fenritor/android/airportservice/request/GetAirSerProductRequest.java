/*
 * Setters only, with no getters. Both fields stay null until a caller sets them before sending.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 查询机场的服务产品：机场三字码 jcbm、服务日期 fwrq */
public class GetAirSerProductRequest extends BaseRequest {
    private String jcbm;
    private String fwrq;

    public void setJcbm(String jcbm) {
        this.jcbm = jcbm;
    }

    public void setFwrq(String fwrq) {
        this.fwrq = fwrq;
    }
}
