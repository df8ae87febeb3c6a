/*
 * A Serializable pair of a visa type code and its display name, each with a plain getter and
 * setter and no validation.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaType implements Serializable {
    private String qzlx;  // 签证类型代码
    private String qzlxmc;  // 签证类型名称

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getQzlxmc() {
        return qzlxmc;
    }

    public void setQzlxmc(String qzlxmc) {
        this.qzlxmc = qzlxmc;
    }
}
