/*
 * Holds one city entry and turns it into the separate flight, train and hotel records the app
 * keeps. Each changeTo method builds a new object from a subset of the fields. The three history
 * conversions also stamp a creation time. saveHistory picks one of those conversions by booking
 * type and passes the result to VeDbUtils for storage. HotelCity.changeTo builds this class from a
 * stored hotel-city row, and changeToHotelCity goes the other way.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.utils.VeDbUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 城市类
 */

public class CityContent extends PinLetterBaseItemEntity implements Serializable
{
    private static final long serialVersionUID = -1441443497897261122L;
    /**
     * cityName and cityCode start as empty strings while every other field starts as null, so only
     * these two are non-null on a new object; a setter can still store null in them.
     */
    String cityName = "";// 城市名称
    String cityCode = "";// 城市code
    String cityId;
    String lat;
    String superCityName;// 上级城市名称
    String provinceName;// 所属省份
    String lon;

    String airport;
    String gngj;
    String sycp;
    String iscitycode;
    String cityEName;
    String firstLetter;
    String cityJanpin;
    String gjmc;
    String shoteName;

    public CityContent() {
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityJanpin() {
        return cityJanpin;
    }

    public void setCityJanpin(String cityJanpin) {
        this.cityJanpin = cityJanpin;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getFirstLetter() {
        // A null, empty or whitespace-only value comes back as "", so callers never receive null;
        // any other value is returned whole, not trimmed or cut to one letter.
        return StringUtils.isNotBlank(firstLetter) ? firstLetter : "";
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getSuperCityName() {
        return superCityName;
    }

    public void setSuperCityName(String superCityName) {
        this.superCityName = superCityName;
    }

    public String getCityEName() {
        return cityEName;
    }

    public void setCityEName(String cityEName) {
        this.cityEName = cityEName;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getIscitycode() {
        return iscitycode;
    }

    public void setIscitycode(String iscitycode) {
        this.iscitycode = iscitycode;
    }

    public String getSycp() {
        return sycp;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    /**
     * Copies code, name, gngj, cityId and iscitycode into a new flight history record. createDate
     * is System.currentTimeMillis() written as a decimal string, so it records the moment of this
     * call, not when the CityContent was built.
     */
    public FlightCityHisory changeToFlight() {
        FlightCityHisory flightCity = new FlightCityHisory();
        flightCity.setCityCode(cityCode);
        flightCity.setCityName(cityName);
        flightCity.setGngj(gngj);
        flightCity.setCityId(cityId);
        flightCity.setIscitycode(iscitycode);
        flightCity.setCreateDate(String.valueOf(System.currentTimeMillis()));
        return flightCity;
    }

    /**
     * Unlike the flight record, the hotel record gets no cityId or iscitycode but does get sycp;
     * the timestamp is built the same way.
     */
    public HotelCityHistory changeToHotel() {
        HotelCityHistory hotelCity = new HotelCityHistory();
        hotelCity.setCityCode(cityCode);
        hotelCity.setCityName(cityName);
        hotelCity.setGngj(gngj);
        hotelCity.setCreateDate(String.valueOf(System.currentTimeMillis()));
        hotelCity.setSycp(sycp);
        return hotelCity;
    }

    /**
     * Builds a hotel-city row with no id or timestamp; cityJanpin becomes shoteName and cityEName
     * becomes hoteleName. HotelCity.changeTo does not map the English name back, and provinceName,
     * superCityName and sycp are not passed here, so a round trip keeps only code, name, short
     * name and gngj, with cityId taking the code's value.
     */
    public HotelCity changeToHotelCity() {
        HotelCity hotelCity = new HotelCity();
        hotelCity.setHotelId(cityCode);
        hotelCity.setShoteName(cityJanpin);
        hotelCity.setHotelName(cityName);
        hotelCity.setHoteleName(cityEName);
        hotelCity.setGngj(gngj);
        return hotelCity;
    }

    /**
     * The train history record gets only code, name and the timestamp.
     */
    public TrainCityHistory changeToTrain() {
        TrainCityHistory trainCity = new TrainCityHistory();
        trainCity.setCityCode(cityCode);
        trainCity.setCityName(cityName);
        trainCity.setCreateDate(String.valueOf(System.currentTimeMillis()));
        return trainCity;
    }

    public TrainCity changeToTrainCity() {
        TrainCity trainCity = new TrainCity();
        trainCity.setTrainCode(cityCode);
        trainCity.setTrainName(cityName);
        trainCity.setTraineName(cityEName);
        return trainCity;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getGjmc() {
        return gjmc;
    }

    public void setGjmc(String gjmc) {
        this.gjmc = gjmc;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }

    /**
     * bookType 0 saves a flight record, 1 a train record and 2 a hotel record; any other value
     * saves nothing and raises no error. The conversion runs first, so the stored createDate is
     * the time of saving.
     */
    public void saveHistory(int bookType) {
        if (0 == bookType) {
            VeDbUtils.saveOrUpdateHistoryCity(changeToFlight());
        } else if (1 == bookType) {
            VeDbUtils.saveOrUpdateHistoryCity(changeToTrain());
        } else if (2 == bookType) {
            VeDbUtils.saveOrUpdateHistoryCity(changeToHotel());
        }
    }
}
