package cn.fenritor.android.flightdynamic.entity;

import java.io.Serializable;

public class FlightDatas implements Serializable {
    private String hbh;
    private String qfrq;

    public String getHbh() {
        return hbh;
    }

    public String getQfrq() {
        return qfrq;
    }
}
