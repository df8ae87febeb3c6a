package cn.fenritor.android.index.request;

import android.os.Bundle;
import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentAddmyorderRequest extends BaseRequest {
    private Bundle cfcs;
    private String cplx;
    private Bundle ddcs;
    private String id;
    private String jg;
    private String lx;
    private String qfrs;
    private String qfrz;
    private String xlzt;
    private String zk;

    public void setCfcs(Bundle cfcs) {
        this.cfcs = cfcs;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public void setDdcs(Bundle ddcs) {
        this.ddcs = ddcs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setQfrs(String qfrs) {
        this.qfrs = qfrs;
    }

    public void setQfrz(String qfrz) {
        this.qfrz = qfrz;
    }

    public void setXlzt(String xlzt) {
        this.xlzt = xlzt;
    }

    public void setZk(String zk) {
        this.zk = zk;
    }
}
