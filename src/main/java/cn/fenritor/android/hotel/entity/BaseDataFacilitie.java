/*
 * Serializable filter option for one hotel facility: its number, its short name and a checked flag
 * that starts false and changes only through setChecked.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 筛选基础数据：酒店设施。
 */
public class BaseDataFacilitie implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ssbh;// 设施编号
    private String ssjc;// 设施简称
    private boolean checked;// 是否选中

    public String getSsbh() {
        return ssbh;
    }

    public void setSsbh(String ssbh) {
        this.ssbh = ssbh;
    }

    public String getSsjc() {
        return ssjc;
    }

    public void setSsjc(String ssjc) {
        this.ssjc = ssjc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
