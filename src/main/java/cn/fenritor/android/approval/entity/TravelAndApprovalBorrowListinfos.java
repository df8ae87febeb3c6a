package cn.fenritor.android.approval.entity;

import android.os.Bundle;
import java.io.Serializable;

public class TravelAndApprovalBorrowListinfos implements Serializable {
    private String djzt;
    private String djztzw;
    private String jkrxm;
    private Bundle jzid;
    private Serializable jzje;
    private String jzsm;
    private String sqsj;

    public String getDjzt() {
        return djzt;
    }

    public String getDjztzw() {
        return djztzw;
    }

    public String getJkrxm() {
        return jkrxm;
    }

    public Bundle getJzid() {
        return jzid;
    }

    public Serializable getJzje() {
        return jzje;
    }

    public String getJzsm() {
        return jzsm;
    }

    public void getSfksc() {
        // GEN-STUB
    }

    public String getSqsj() {
        return sqsj;
    }
}
