/*
 * Seven values, all Strings with getters and no setters. Unlike the int fwf of CarModelDetails,
 * fwf here is null rather than 0 when absent, so moving it between the two needs conversion.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendPrice implements Serializable {
    private String bxf;
    private String cfbl;
    private String dbje;
    private String fwf;
    private String sfje;
    private String ycf;
    private String ygje;

    public String getBxf() {
        return bxf;
    }

    public String getCfbl() {
        return cfbl;
    }

    public String getDbje() {
        return dbje;
    }

    public String getFwf() {
        return fwf;
    }

    public String getSfje() {
        return sfje;
    }

    public String getYcf() {
        return ycf;
    }

    public String getYgje() {
        return ygje;
    }
}
