package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class AgainStanderdTrainTicket implements Serializable {
    private String cc;
    private String cfsj;
    private String cxrid;
    private String cxrzj;
    private String zwbm;

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrzj(String cxrzj) {
        this.cxrzj = cxrzj;
    }

    public void setZwbm(String zwbm) {
        this.zwbm = zwbm;
    }
}
