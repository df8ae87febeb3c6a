/*
 * Plain serializable record of five string fields, each with a getter and a setter and no
 * checking. Every value is text, including the numeric-looking order number.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 广告位上的一条广告
 */
public class VisaAdavitiseinfos implements Serializable {
    private String ggbh;  // 广告编号
    private String ggmc;  // 广告名称
    private String tpdz;  // 图片地址（完整 URL）
    private String ljdz;  // 链接地址
    /**
     * As a String, a text sort would put "10" before "9", so parse the value before sorting by
     * number.
     */
    private String pxh;  // 排序号

    public String getGgbh() {
        return ggbh;
    }

    public void setGgbh(String ggbh) {
        this.ggbh = ggbh;
    }

    public String getGgmc() {
        return ggmc;
    }

    public void setGgmc(String ggmc) {
        this.ggmc = ggmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getLjdz() {
        return ljdz;
    }

    public void setLjdz(String ljdz) {
        this.ljdz = ljdz;
    }

    public String getPxh() {
        return pxh;
    }

    public void setPxh(String pxh) {
        this.pxh = pxh;
    }
}
