/*
 * Read-only row of six Strings with getters only; the values can be filled only reflectively, such
 * as by deserialization, and this class cannot change them afterwards.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalWaitApprovalinfos implements Serializable {
    private String bpmsprid;
    private String ddbh;
    private String ddlx;
    private String ssr;
    private String sstime;
    private String xcms;

    public String getBpmsprid() {
        return bpmsprid;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public String getSsr() {
        return ssr;
    }

    public String getSstime() {
        return sstime;
    }

    public String getXcms() {
        return xcms;
    }
}
