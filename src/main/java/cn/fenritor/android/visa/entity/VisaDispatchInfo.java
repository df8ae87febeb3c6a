package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaDispatchInfo implements Serializable {
    private String dm;
    private CharSequence name;
    private String price;
    private boolean select;

    public VisaDispatchInfo(Object p0, Object p1, Object p2, boolean p3) {
    }

    public String getDm() {
        return dm;
    }

    public CharSequence getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
