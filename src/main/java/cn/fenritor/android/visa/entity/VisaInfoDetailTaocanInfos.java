package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfoDetailTaocanInfos implements Serializable {
    private String cpid;
    private List<VisaInfoDetailPackageInfo> qzjh;
    private String tcfl;
    private String tcflmc;

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setQzjh(List<VisaInfoDetailPackageInfo> qzjh) {
        this.qzjh = qzjh;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public void setTcflmc(String tcflmc) {
        this.tcflmc = tcflmc;
    }
}
