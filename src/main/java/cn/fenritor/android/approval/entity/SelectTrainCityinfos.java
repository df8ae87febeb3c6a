package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class SelectTrainCityinfos implements Serializable {
    private boolean check;
    private String city;

    public String getCity() {
        return city;
    }

    public boolean isAllUnChoose(List<SelectTrainCityinfos> p0) {
        // GEN-STUB
        return false;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
