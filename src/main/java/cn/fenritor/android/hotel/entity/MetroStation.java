/*
 * A metro station with a selection flag that KeyWord.getCheckedName reads. toString returns the
 * station name as is, so an unset name gives null.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 地铁站点
 */
public class MetroStation implements Serializable {
    private static final long serialVersionUID = 1L;
    private String zdmc;// 站点名称
    private boolean check;// 是否选中

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return zdmc;
    }

}
