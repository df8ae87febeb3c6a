package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataTheme implements Serializable {
    private boolean checked;
    private String ztjc;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setZtjc(String ztjc) {
        this.ztjc = ztjc;
    }
}
