/*
 * Plain holder filled through setters. The subsidy standard adapter shows bzmc as the group title,
 * bzsm as a note hidden when null or empty, and each mxjh entry as a child row, counting a null
 * mxjh as no rows.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One subsidy standard group (e.g. a staff rank) with its items (mxjh).
 */
public class BZDX implements Serializable {
    private String bzmc;
    private String bzsm;
    private ArrayList<BZMX> mxjh;

    public String getBzmc() {
        return bzmc;
    }

    public void setBzmc(String bzmc) {
        this.bzmc = bzmc;
    }

    public String getBzsm() {
        return bzsm;
    }

    public void setBzsm(String bzsm) {
        this.bzsm = bzsm;
    }

    public ArrayList<BZMX> getMxjh() {
        return mxjh;
    }

    public void setMxjh(ArrayList<BZMX> mxjh) {
        this.mxjh = mxjh;
    }
}
