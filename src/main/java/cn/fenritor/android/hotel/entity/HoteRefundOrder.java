package cn.fenritor.android.hotel.entity;

import android.os.Bundle;
import java.io.Serializable;

public class HoteRefundOrder implements Serializable {
    private String jdmc;
    private String rzr;
    private String sqsj;
    private Bundle tddh;
    private String tdmc;
    private String tdzt;
    private String tjys;
    private String xyid;
    private String ytje;

    public String getJdmc() {
        return jdmc;
    }

    public String getRzr() {
        return rzr;
    }

    public String getSqsj() {
        return sqsj;
    }

    public Bundle getTddh() {
        return tddh;
    }

    public String getTdmc() {
        return tdmc;
    }

    public String getTdzt() {
        return tdzt;
    }

    public String getTjys() {
        return tjys;
    }

    public String getXyid() {
        return xyid;
    }

    public String getYtje() {
        return ytje;
    }
}
