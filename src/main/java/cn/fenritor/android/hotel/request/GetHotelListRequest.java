package cn.fenritor.android.hotel.request;

import android.os.Bundle;
import cn.fenritor.android.commonly.request.BaseRequest;

public class GetHotelListRequest extends BaseRequest {
    private String bdjd;
    private String bdwd;
    private String ldrq;
    private String lx;
    private boolean noConditions;
    private String rzrq;
    private String szcs;
    private String xyjdlx;

    public void cleanScreening() {
        // GEN-STUB
    }

    public String getLdrq() {
        return ldrq;
    }

    public String getRzrq() {
        return rzrq;
    }

    public String getSzcs() {
        return szcs;
    }

    public boolean isNoConditions() {
        return noConditions;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public void setXyjdlx(String xyjdlx) {
        this.xyjdlx = xyjdlx;
    }
}
