/*
 * Serializable filter option for one hotel brand, with its codes and names kept as strings plus a
 * checked flag for the option's selection state.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 筛选基础数据：酒店品牌。
 */
public class BaseDataBrand implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ppbh;// 品牌编号
    private String jc;// 简称
    private String qm;// 全称
    private String pplb;// 品牌类别：30001经济，30002高档，30003豪华
    /**
     * A new instance starts unchecked, since a boolean field defaults to false.
     */
    private boolean checked;// 是否选中

    public String getPpbh() {
        return ppbh;
    }

    public void setPpbh(String ppbh) {
        this.ppbh = ppbh;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getQm() {
        return qm;
    }

    public void setQm(String qm) {
        this.qm = qm;
    }

    public String getPplb() {
        return pplb;
    }

    public void setPplb(String pplb) {
        this.pplb = pplb;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
