/*
 * Maps one airport row of the flightCitys table through the xUtils column annotations.
 * getFirstLetter derives an index letter from the short spelling, and changeTo turns the row into
 * a city-level CityContent for city picking, so airports of one city share the same city code.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 机场（城市数据库 fenritor_travel_170714.db 的 flightCitys 表）：一个机场一行，
 * 同城多个机场共用城市三字码（如北京 BJS：PEK、PKX）。gngj 1 国内，0 国际。
 */
@Table(name = "flightCitys")
public class FlightCity implements Serializable {
    /**
     * Fixed so that serialized rows stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "airportcode")
    private String airportCode; // 机场三字码，如 PEK
    @Column(name = "airportname")
    private String airportName; // 机场名称，如 首都机场
    @Column(name = "citycode")
    private String cityCode; // 城市三字码，如 BJS
    @Column(name = "cityname")
    private String cityName; // 城市名称
    @Column(name = "cityename")
    private String cityEName; // 城市拼音/英文名，如 BEIJING
    @Column(name = "shotename")
    private String shoteName; // 城市简拼，如 BJ
    /**
     * The field name differs from its column, domeflag; the annotation, not the field name, must
     * match the table.
     */
    @Column(name = "domeflag")
    private String gngj; // 1 国内，0 国际
    /**
     * isHot holds "1" for a hot city, and this class only stores it as a string and never tests
     * it.
     */
    @Column(name = "ishot")
    private String isHot; // 1 热门城市
    @Column(name = "countryname")
    private String countryName; // 国家名称

    public FlightCity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityEName() {
        return cityEName;
    }

    public void setCityEName(String cityEName) {
        this.cityEName = cityEName;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /** 简拼首字母（大写），简拼为空时为空字符串 */
    public String getFirstLetter() {
        // Example: shoteName "bj" gives "B"; null, empty or all-space input gives "", so substring
        // never runs on an empty string.
        return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
    }

    /**
     * 转为城市选择用的 CityContent（城市级）：cityCode/cityId 为城市三字码，airport 为本机场名称，iscitycode 为 "1"。
     */
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        // Both the id and the code take the city code. Example: a PEK row and a PKX row both give
        // "BJS", and only airport tells them apart.
        cityContent.setCityId(cityCode);
        cityContent.setCityCode(cityCode);
        cityContent.setCityName(cityName);
        cityContent.setCityEName(cityEName);
        cityContent.setCityJanpin(shoteName);
        cityContent.setShoteName(shoteName);
        // Uses the same first-letter rule, so an empty short spelling gives an empty index letter.
        cityContent.setFirstLetter(getFirstLetter());
        cityContent.setAirport(airportName);
        cityContent.setGngj(gngj);
        cityContent.setGjmc(countryName);
        cityContent.setIscitycode("1");
        return cityContent;
    }

}
