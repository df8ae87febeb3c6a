/*
 * Holds the hotel search page's current criteria in one serializable object, so they can be kept
 * and restored together. Fields are set one by one through setters and cleared together by
 * cleanAll. No method checks that the fields agree with the chosen query mode.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 酒店查询页面的查询条件缓存：查询方式（1按城市，2周边）、入住城市、关键字、位置关键字、周边范围和定位城市。
 */
public class HotelCacheSearch implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 查询方式：1按城市查询，2周边查询 */
    private int type;
    /** 入住城市编号 */
    private String cityId;
    /** 入住城市名称 */
    private String cityName;
    /** 酒店名称/地址关键字 */
    private String gjz;
    /** 选中的位置关键字（商圈或地铁站） */
    private KeyWord dis;
    /** 周边范围，单位公里 */
    private String range;
    /** 定位所在城市编号 */
    private String sruCityId;

    /**
     * 清空所有查询条件
     */
    public void cleanAll() {
        // 0 is neither query mode, so after cleanAll no mode is selected.
        type = 0;
        cityId = null;
        cityName = null;
        gjz = null;
        // Only the reference is dropped; the KeyWord object itself is left as it was.
        dis = null;
        range = null;
        // The located city is cleared too, so it must be set again after cleanAll if it is still
        // needed.
        sruCityId = null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public KeyWord getDis() {
        return dis;
    }

    public void setDis(KeyWord dis) {
        this.dis = dis;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getSruCityId() {
        return sruCityId;
    }

    public void setSruCityId(String sruCityId) {
        this.sruCityId = sruCityId;
    }
}
