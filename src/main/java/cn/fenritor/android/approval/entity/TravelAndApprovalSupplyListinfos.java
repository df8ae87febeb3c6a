package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalSupplyListinfos implements Serializable {
    private String fws;
    private String fyfsje;
    private String fyfssj;
    private String xflxmc;

    public void setFws(String fws) {
        this.fws = fws;
    }

    public void setFyfsje(String fyfsje) {
        this.fyfsje = fyfsje;
    }

    public void setFyfssj(String fyfssj) {
        this.fyfssj = fyfssj;
    }

    public void setXflxmc(String xflxmc) {
        this.xflxmc = xflxmc;
    }
}
