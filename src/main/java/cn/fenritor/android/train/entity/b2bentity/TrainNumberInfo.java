package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainNumberInfo implements Serializable {
    private String cch;
    private String cfrq;
    private String cfsj;
    private String cfzd;
    private String cfzw;
    private String ddrq;
    private String ddsj;
    private String ddzd;
    private String ddzw;
    private String yxsj;

    public String getCch() {
        return cch;
    }

    public String getCfrq() {
        return cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getCfzd() {
        return cfzd;
    }

    public String getCfzw() {
        return cfzw;
    }

    public String getDdrq() {
        return ddrq;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getDdzd() {
        return ddzd;
    }

    public String getDdzw() {
        return ddzw;
    }

    public String getYxsj() {
        return yxsj;
    }
}
