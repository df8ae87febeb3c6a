/*
 * Read-only row of a reimbursement list: all fields are Strings, and only sfksc has a setter, so
 * the others can be filled only reflectively, such as by deserialization, and this class never
 * changes them afterwards.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalReimbursementListinfos implements Serializable {
    /** "1" when the document may be deleted. */
    private String sfksc;
    private String bmmc;
    private String bxdbh;
    private String bxje;
    private String cxrmc;
    private String djzt;
    private String djztmc;
    private String sqrq;
    private String zfy;

    public String getBmmc() {
        return bmmc;
    }

    public String getBxdbh() {
        return bxdbh;
    }

    public String getBxje() {
        return bxje;
    }

    public String getCxrmc() {
        return cxrmc;
    }

    public String getDjzt() {
        return djzt;
    }

    public String getDjztmc() {
        return djztmc;
    }

    public String getSfksc() {
        return sfksc;
    }

    /**
     * Lets the deletable flag be overwritten on a loaded row while the other fields stay as
     * received.
     */
    public void setSfksc(String sfksc) {
        this.sfksc = sfksc;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getZfy() {
        return zfy;
    }
}
