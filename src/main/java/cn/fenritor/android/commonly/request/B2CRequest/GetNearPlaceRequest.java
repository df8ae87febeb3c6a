/*
 * Request bean with five string fields (csbh, gjz, jd, wd, ywlx) that BaseRequest.toXML writes
 * into the body. gjz and ywlx also have getters, so a caller can read the query back after
 * building it.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetNearPlaceRequest extends BaseRequest {
    private String csbh;
    private String gjz;
    private String jd;
    private String wd;
    private String ywlx;

    public String getGjz() {
        return gjz;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }
}
