package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalReimburseDeatilHeadinfos implements Serializable {
    private String bxxm;
    private String fpfy;
    private String sqbxfy;

    public String getFpfy() {
        return fpfy;
    }

    public String getSqbxfy() {
        return sqbxfy;
    }

    public void setBxxm(String bxxm) {
        this.bxxm = bxxm;
    }

    public void setFpfy(String fpfy) {
        this.fpfy = fpfy;
    }

    public void setSqbxfy(String sqbxfy) {
        this.sqbxfy = sqbxfy;
    }
}
