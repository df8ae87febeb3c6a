package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Subsidy standards of one travel category (cllx, the tab title) with its groups (bzjh).
 */
public class Subsidyatandardinfos implements Serializable {
    private String cllx;
    /**
     * A null bzjh is accepted by TravelAndApprovalSubsidystandardAdapter, which swaps null for an
     * empty list.
     */
    private ArrayList<BZDX> bzjh;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public ArrayList<BZDX> getBzjh() {
        return bzjh;
    }

    public void setBzjh(ArrayList<BZDX> bzjh) {
        this.bzjh = bzjh;
    }
}
