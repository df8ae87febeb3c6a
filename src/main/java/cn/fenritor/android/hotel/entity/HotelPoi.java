/*
 * Serializable description of one place: its name, address, city, region code and two pairs of
 * coordinates, all kept as strings. changeToDzdx copies part of it into a new Dzdx.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import java.io.Serializable;

/**
 * 一个地点（兴趣点）：名称、地址、所在城市和经纬度。
 */
public class HotelPoi implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pnm;// 地点名称
    private String dz;// 详细地址
    private String csbh;// 城市编号
    private String cnm;// 城市名称
    private String qybm;// 区域编码
    private String lon;// 经度
    private String lat;// 纬度
    private String bdjd;// 百度经度
    private String bdwd;// 百度纬度

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getQybm() {
        return qybm;
    }

    public void setQybm(String qybm) {
        this.qybm = qybm;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    /**
     * 转为地址对象：城市、地点名称、地址、经纬度，供选点地图定位使用
     */
    public Dzdx changeToDzdx() {
        // A new Dzdx is built on each call, so changes to it do not touch this place.
        Dzdx dzdx = new Dzdx();
        // Only the city number, place name, address, city name, lat and lon are handed over; qybm,
        // bdjd and bdwd are not copied. pnm goes to setDbm and cnm goes to setCsmc.
        dzdx.setCsbh(csbh);
        dzdx.setDbm(pnm);
        dzdx.setDz(dz);
        dzdx.setCsmc(cnm);
        // The lat/lon pair is the one copied, not bdwd/bdjd.
        dzdx.setLat(lat);
        dzdx.setLon(lon);
        return dzdx;
    }

}
