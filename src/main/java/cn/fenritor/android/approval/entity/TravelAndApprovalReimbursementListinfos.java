package cn.fenritor.android.approval.entity;

import android.os.Bundle;
import java.io.Serializable;

public class TravelAndApprovalReimbursementListinfos implements Serializable {
    private String bmmc;
    private Bundle bxdbh;
    private Serializable bxje;
    private String cxrmc;
    private String djzt;
    private String djztmc;
    private String sqrq;
    private Serializable zfy;

    public String getBmmc() {
        return bmmc;
    }

    public Bundle getBxdbh() {
        return bxdbh;
    }

    public Serializable getBxje() {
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

    public void getSfksc() {
        // GEN-STUB
    }

    public String getSqrq() {
        return sqrq;
    }

    public Serializable getZfy() {
        return zfy;
    }
}
