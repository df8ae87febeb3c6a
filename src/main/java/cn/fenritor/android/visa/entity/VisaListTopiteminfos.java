/*
 * Holds one group's label, its visa type and consular area as separate values, a starting price as
 * text, and its products in qzjh. The list is kept by reference and may be null until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签证列表的一个分组：同一签证类型和领区的产品
 */
public class VisaListTopiteminfos implements Serializable {
    private String fzmc;  // 分组名称（国家--签证类型（领区））
    /**
     * Type and area are stored on their own as well, so they can be read without splitting the
     * combined fzmc label.
     */
    private String qzlx;  // 签证类型
    private String lqhf;  // 领区
    private String xsj;  // 分组起价
    private List<VisaListProductinfos> qzjh;  // 分组内的签证产品

    public String getFzmc() {
        return fzmc;
    }

    public void setFzmc(String fzmc) {
        this.fzmc = fzmc;
    }

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public String getXsj() {
        return xsj;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }

    public List<VisaListProductinfos> getQzjh() {
        return qzjh;
    }

    public void setQzjh(List<VisaListProductinfos> qzjh) {
        this.qzjh = qzjh;
    }
}
