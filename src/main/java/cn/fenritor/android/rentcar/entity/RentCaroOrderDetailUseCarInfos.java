/*
 * Five read-only Strings with getters only; the names ddgz, fwbz, fwys and qxgz also appear, as
 * Strings, in CarModelDetails and MeetSendCar.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCaroOrderDetailUseCarInfos implements Serializable {
    private String cxzmc;
    private String ddgz;
    private String fwbz;
    private String fwys;
    private String qxgz;

    public String getCxzmc() {
        return cxzmc;
    }

    public String getDdgz() {
        return ddgz;
    }

    public String getFwbz() {
        return fwbz;
    }

    public String getFwys() {
        return fwys;
    }

    public String getQxgz() {
        return qxgz;
    }
}
