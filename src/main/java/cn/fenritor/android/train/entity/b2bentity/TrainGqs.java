package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainGqs implements Serializable {
    private String ddzw;
    private String gqhj;
    private String sqsj;
    private String xcch;
    private String xcfrq;
    private String xcfsj;
    private String xckmc;
    private String ycch;
    private String ycfzd;
    private String yddzd;

    public String getDdzw() {
        return ddzw;
    }

    public String getGqhj() {
        return gqhj;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getXcch() {
        return xcch;
    }

    public String getXcfrq() {
        return xcfrq;
    }

    public String getXcfsj() {
        return xcfsj;
    }

    public String getXckmc() {
        return xckmc;
    }

    public String getYcch() {
        return ycch;
    }

    public String getYcfzd() {
        return ycfzd;
    }

    public String getYddzd() {
        return yddzd;
    }
}
