/*
 * Serializable filter option for one star grade: its code, its name and a checked flag that starts
 * false.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 筛选基础数据：酒店星级。
 */
public class BaseDataStar implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sxh;// 星级代码
    private String xjmc;// 星级名称
    private boolean checked;// 是否选中

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
