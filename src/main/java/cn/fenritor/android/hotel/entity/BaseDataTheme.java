/*
 * Serializable filter option for one hotel theme: its number, its short name and a checked flag
 * that starts false and changes through setChecked.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 筛选基础数据：酒店主题。
 */
public class BaseDataTheme implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ztbh;// 主题编号
    private String ztjc;// 主题简称
    private boolean checked;// 是否选中

    public String getZtbh() {
        return ztbh;
    }

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }

    public String getZtjc() {
        return ztjc;
    }

    public void setZtjc(String ztjc) {
        this.ztjc = ztjc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
