package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One head row of a reimbursement (bxbtjh): the cost kind (bxxm 1 traffic, 2 lodging, 3 other) with invoiced and requested totals.
 */
public class TravelAndApprovalReimburseDeatilHeadinfos implements Serializable {
    /**
     * bxxm is a String, so the codes compare as text ("1", "2", "3"); nothing here rejects any
     * other value.
     */
    private String bxxm;
    private String fpfy;
    private String sqbxfy;

    public String getBxxm() {
        return bxxm;
    }

    public void setBxxm(String bxxm) {
        this.bxxm = bxxm;
    }

    public String getFpfy() {
        return fpfy;
    }

    public void setFpfy(String fpfy) {
        this.fpfy = fpfy;
    }

    public String getSqbxfy() {
        return sqbxfy;
    }

    public void setSqbxfy(String sqbxfy) {
        this.sqbxfy = sqbxfy;
    }
}
