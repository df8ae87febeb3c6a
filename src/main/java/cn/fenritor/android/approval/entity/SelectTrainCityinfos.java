package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city row of the train station picker; check marks the city whose stations are listed.
 */
public class SelectTrainCityinfos implements Serializable {
    /**
     * false by default until setCheck is called.
     */
    private boolean check;
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * True when no city of the list is checked (also for an empty or null list).
     */
    public boolean isAllUnChoose(List<SelectTrainCityinfos> citys) {
        if (citys != null) {
            for (SelectTrainCityinfos city : citys) {
                if (city != null && city.isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }
}
