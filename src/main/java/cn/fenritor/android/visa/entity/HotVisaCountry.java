/*
 * Serializable pair of a code and a name with plain accessors. Nothing is validated, and both
 * fields stay null until their setters run.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 热门签证国家
 */
public class HotVisaCountry implements Serializable {
    private String gjdm;  // 国家代码
    private String gjmc;  // 国家名称

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getGjmc() {
        return gjmc;
    }

    public void setGjmc(String gjmc) {
        this.gjmc = gjmc;
    }
}
