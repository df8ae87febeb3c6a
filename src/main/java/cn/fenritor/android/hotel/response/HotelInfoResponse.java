/*
 * Carries one hotel's detail for display: name, star rating, score, contact, description,
 * facilities, nearby transport and map position. All text is kept as it was set. The facility
 * fields need splitting and the transport field needs HTML rendering by the caller, and the
 * position uses Baidu coordinates.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 酒店详情
 */
public class HotelInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String jdid;// 酒店ID
    private String jdmc;// 酒店名称
    /**
     * Both the star code and its display name are held, so a screen can show xjmc without a
     * lookup.
     */
    private String xj;// 星级代码
    private String xjmc;// 星级名称
    private String jdpp;// 评分
    private String jddh;// 酒店电话
    private String jddz;// 酒店地址
    private String jdjj;// 酒店简介
    /**
     * Comma-separated text; split it before listing facilities, and expect null or empty when
     * there are none.
     */
    private String xxss;// 休闲设施，逗号隔开
    private String hyss;// 会议设施，逗号隔开
    private String zbjt;// 周边交通（HTML）
    /**
     * Primitive doubles read 0 when never set, so a hotel with no coordinates would point to 0,0;
     * check for this before placing a map marker.
     */
    private double bdjd;// 百度经度
    private double bdwd;// 百度纬度

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    public String getJdpp() {
        return jdpp;
    }

    public void setJdpp(String jdpp) {
        this.jdpp = jdpp;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
    }

    public String getJddz() {
        return jddz;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public String getJdjj() {
        return jdjj;
    }

    public void setJdjj(String jdjj) {
        this.jdjj = jdjj;
    }

    public String getXxss() {
        return xxss;
    }

    public void setXxss(String xxss) {
        this.xxss = xxss;
    }

    public String getHyss() {
        return hyss;
    }

    public void setHyss(String hyss) {
        this.hyss = hyss;
    }

    public String getZbjt() {
        return zbjt;
    }

    public void setZbjt(String zbjt) {
        this.zbjt = zbjt;
    }

    public double getBdjd() {
        return bdjd;
    }

    public void setBdjd(double bdjd) {
        this.bdjd = bdjd;
    }

    public double getBdwd() {
        return bdwd;
    }

    public void setBdwd(double bdwd) {
        this.bdwd = bdwd;
    }

}
