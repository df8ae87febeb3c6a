package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One travel date of a city in a reimbursable application, with the orders (ddjh) of that date.
 */
public class TravelAndApprovalDetailDateinfos implements Serializable {
    private String cxrq;
    /**
     * ddjh is not defaulted; it is null unless parsed or set, and the list is stored as passed,
     * not copied.
     */
    private List<TravelAndApprovalDetailOrderinfos> ddjh;

    public String getCxrq() {
        return cxrq;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public List<TravelAndApprovalDetailOrderinfos> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TravelAndApprovalDetailOrderinfos> ddjh) {
        this.ddjh = ddjh;
    }
}
