package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalDetailCityinfos implements Serializable {
    private Serializable allprice;
    private boolean check;
    private String citymc;
    private Serializable selectprice;
    private List sjrqjh;

    public Serializable getAllprice() {
        return allprice;
    }

    public String getCitymc() {
        return citymc;
    }

    public Serializable getSelectprice() {
        return selectprice;
    }

    public List getSjrqjh() {
        return sjrqjh;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setSelectprice(Serializable selectprice) {
        this.selectprice = selectprice;
    }
}
