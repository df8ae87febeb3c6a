/*
 * Maps one station row of the trainCitys table through the xUtils column annotations.
 * getFirstLetter derives an index letter from the short spelling, and changeTo uses that letter
 * when it turns the station into a CityContent keyed by its telegraph code.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 火车站（城市数据库的 trainCitys 表），trainCode 为 12306 电报码。
 * 城市级的代码（如 北京 BJP）也是一行，cityName 为所属城市。
 */
@Table(name = "trainCitys")
public class TrainCity implements Serializable {
    /**
     * Fixed so that serialized rows stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "traincode")
    private String trainCode; // 车站电报码，如 BJP
    @Column(name = "trainname")
    private String trainName; // 车站名称，如 北京南
    @Column(name = "trainename")
    private String traineName; // 车站拼音，如 BEIJINGNAN
    @Column(name = "shotename")
    private String shoteName; // 简拼，如 BJN
    @Column(name = "cityname")
    private String cityName; // 所属城市
    @Column(name = "ishot")
    private String isHot; // 1 热门

    public TrainCity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTraineName() {
        return traineName;
    }

    public void setTraineName(String traineName) {
        this.traineName = traineName;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    /** 简拼首字母（大写），简拼为空时为空字符串 */
    public String getFirstLetter() {
        // Example: shoteName "BJN" gives "B"; null or blank gives "", so substring never runs on
        // an empty string.
        return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
    }

    /**
     * 转为城市选择用的 CityContent：cityCode/cityId 为车站电报码，cityName 为车站名称，superCityName 为所属城市。
     */
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        // Each station keeps its own code as both id and code, unlike FlightCity, which groups
        // airports under the city code; a city-level row such as BJP comes out as an entry of its
        // own.
        cityContent.setCityId(trainCode);
        cityContent.setCityCode(trainCode);
        cityContent.setCityName(trainName);
        cityContent.setCityEName(traineName);
        cityContent.setCityJanpin(shoteName);
        cityContent.setShoteName(shoteName);
        cityContent.setFirstLetter(getFirstLetter());
        cityContent.setSuperCityName(cityName);
        // gngj is fixed at "1" for every station, since the mapped fields hold no domestic or
        // international flag.
        cityContent.setGngj("1");
        return cityContent;
    }

}
