/*
 * Pairs a continent name with its list of HotVisaCountry entries. The list is stored exactly as
 * passed to setGjjh and returned as-is, so callers share it and can change it.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个洲及其热门签证国家（签证首页的一个标签页）
 */
public class HotVisaIsland implements Serializable {
    private String sszm;  // 所属洲名
    private List<HotVisaCountry> gjjh;  // 该洲的热门国家

    public String getSszm() {
        return sszm;
    }

    public void setSszm(String sszm) {
        this.sszm = sszm;
    }

    public List<HotVisaCountry> getGjjh() {
        return gjjh;
    }

    public void setGjjh(List<HotVisaCountry> gjjh) {
        this.gjjh = gjjh;
    }
}
