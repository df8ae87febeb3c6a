package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainReturn implements Serializable {
    private String cch;
    private String cfrq;
    private String cfsj;
    private String cfzw;
    private String ckmc;
    private String ddzmc;
    private String ddzw;
    private String sqsj;
    private String tpdh;
    private String tphj;

    public String getCch() {
        return cch;
    }

    public String getCfrq() {
        return cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getCfzw() {
        return cfzw;
    }

    public String getCkmc() {
        return ckmc;
    }

    public String getDdzmc() {
        return ddzmc;
    }

    public String getDdzw() {
        return ddzw;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getTpdh() {
        return tpdh;
    }

    public String getTphj() {
        return tphj;
    }
}
