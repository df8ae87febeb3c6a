package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainCkdx implements Serializable {
    private String cbzx;
    private String ckid;
    private String ckmc;
    private String cksj;
    private String cplx;
    private String csrq;
    private String etmc;
    private String gwmm;
    private String gwzh;
    private String wbsxdh;
    private String wbsxsm;
    private String zjhm;
    private String zjlx;
    private String zwlx;

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setEtmc(String etmc) {
        this.etmc = etmc;
    }

    public void setGwmm(String gwmm) {
        this.gwmm = gwmm;
    }

    public void setGwzh(String gwzh) {
        this.gwzh = gwzh;
    }

    public void setWbsxdh(String wbsxdh) {
        this.wbsxdh = wbsxdh;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public void setZwlx(String zwlx) {
        this.zwlx = zwlx;
    }
}
