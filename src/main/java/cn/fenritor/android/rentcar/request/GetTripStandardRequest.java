/*
 * Parameter holder with four string fields, of which ckbh and csbh can be read back. SearchLogic
 * caches this object so that GetTripStandardResponse can read csbh as the city to check.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTripStandardRequest extends BaseRequest {
    private String ckbh;
    private String csbh;
    private String ycrq;
    private String ygzj;

    public String getCkbh() {
        return ckbh;
    }

    public void setCkbh(String ckbh) {
        this.ckbh = ckbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setYcrq(String ycrq) {
        this.ycrq = ycrq;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getCsbh() {
        return csbh;
    }
}
