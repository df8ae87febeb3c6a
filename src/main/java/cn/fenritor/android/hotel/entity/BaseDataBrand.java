package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataBrand implements Serializable {
    private boolean checked;
    private String jc;
    private String ppbh;
    private String pplb;
    private String qm;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setPpbh(String ppbh) {
        this.ppbh = ppbh;
    }

    public void setPplb(String pplb) {
        this.pplb = pplb;
    }

    public void setQm(String qm) {
        this.qm = qm;
    }
}
