package cn.fenritor.android.approval.entity;

import android.os.Bundle;
import java.io.Serializable;

public class TravelAndApprovalApplyListinfos implements Serializable {
    private String ccsy;
    private String cxrq;
    private String cxry;
    private Serializable fyys;
    private Bundle sqdh;
    private String zt;
    private String ztmc;

    public String getCcsy() {
        return ccsy;
    }

    public String getCxrq() {
        return cxrq;
    }

    public String getCxry() {
        return cxry;
    }

    public Serializable getFyys() {
        return fyys;
    }

    public void getSfksc() {
        // GEN-STUB
    }

    public Bundle getSqdh() {
        return sqdh;
    }

    public String getZt() {
        return zt;
    }

    public String getZtmc() {
        return ztmc;
    }
}
