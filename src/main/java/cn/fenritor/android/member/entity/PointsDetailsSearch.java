package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class PointsDetailsSearch implements Serializable {
    private String bz;
    private String csjf;
    private String xfrq;

    public String getBz() {
        return bz;
    }

    public String getCsjf() {
        return csjf;
    }

    public String getXfrq() {
        return xfrq;
    }
}
