package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataPrice implements Serializable {
    private boolean checked;
    private String qc;
    private String sxh;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setQc(String qc) {
        this.qc = qc;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }
}
