package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaListTopiteminfos implements Serializable {
    private String fzmc;
    private String lqhf;
    private List<VisaListProductinfos> qzjh;
    private String qzlx;
    private String xsj;

    public void setFzmc(String fzmc) {
        this.fzmc = fzmc;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public void setQzjh(List<VisaListProductinfos> qzjh) {
        this.qzjh = qzjh;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }

    public List<VisaListProductinfos> getQzjh() {
        return qzjh;
    }

    public String getXsj() {
        return xsj;
    }
}
