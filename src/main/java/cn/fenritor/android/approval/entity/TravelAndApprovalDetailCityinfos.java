/*
 * City group of a reimbursable application: the name, the total and the dated order groups have
 * getters only and arrive unchanged, while check and selectprice are the only fields with setters
 * and can change after loading.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalDetailCityinfos implements Serializable {
    private String allprice;
    /**
     * Primitive, so it starts false and can never be null; setCheck is its only writer.
     */
    private boolean check;
    private String citymc;
    private String selectprice;
    private List<TravelAndApprovalDetailDateinfos> sjrqjh;

    public String getAllprice() {
        return allprice;
    }

    public String getCitymc() {
        return citymc;
    }

    public String getSelectprice() {
        return selectprice;
    }

    public List<TravelAndApprovalDetailDateinfos> getSjrqjh() {
        return sjrqjh;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setSelectprice(String selectprice) {
        this.selectprice = selectprice;
    }
}
