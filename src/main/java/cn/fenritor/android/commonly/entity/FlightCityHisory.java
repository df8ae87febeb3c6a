package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class FlightCityHisory implements Serializable {
    private String cityCode;
    private String cityId;
    private String cityName;
    private String createDate;
    private String gngj;
    private String iscitycode;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public void setIscitycode(String iscitycode) {
        this.iscitycode = iscitycode;
    }
}
