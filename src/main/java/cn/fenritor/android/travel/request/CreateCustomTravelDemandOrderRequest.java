package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CreateCustomTravelDemandOrderRequest extends BaseRequest {
    private String ddlx;
    private String email;
    private String gsmc;
    private String lxr;
    private String sj;

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
}
