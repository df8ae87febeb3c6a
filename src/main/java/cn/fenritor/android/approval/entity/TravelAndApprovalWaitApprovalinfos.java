package cn.fenritor.android.approval.entity;

import android.os.Bundle;
import java.io.Serializable;

public class TravelAndApprovalWaitApprovalinfos implements Serializable {
    private Bundle bpmsprid;
    private Bundle ddbh;
    private String ddlx;
    private CharSequence ssr;
    private CharSequence sstime;
    private String xcms;

    public Bundle getBpmsprid() {
        return bpmsprid;
    }

    public Bundle getDdbh() {
        return ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public CharSequence getSsr() {
        return ssr;
    }

    public CharSequence getSstime() {
        return sstime;
    }

    public String getXcms() {
        return xcms;
    }
}
