/*
 * Serializable filter option for one price band: its order number, display name, lower and upper
 * bounds, and a checked flag that starts false.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 筛选基础数据：价格区间，最低价或最高价为空表示不限。
 */
public class BaseDataPrice implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sxh;// 顺序号
    private String qc;// 价格区间全称
    /**
     * Both bounds are held as text, not numbers, so comparing them with prices needs parsing
     * elsewhere.
     */
    private String zdjg;// 最低价
    private String zgjg;// 最高价
    private boolean checked;// 是否选中

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getQc() {
        return qc;
    }

    public void setQc(String qc) {
        this.qc = qc;
    }

    public String getZdjg() {
        return zdjg;
    }

    public void setZdjg(String zdjg) {
        this.zdjg = zdjg;
    }

    public String getZgjg() {
        return zgjg;
    }

    public void setZgjg(String zgjg) {
        this.zgjg = zgjg;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
