package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainSearchHistory implements Serializable {
    private String cityCode;
    private String cityName;
    private String createDate;
    private String ddCityCode;
    private String ddCityName;
    private String startTime;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDdCityCode() {
        return ddCityCode;
    }

    public String getDdCityName() {
        return ddCityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDdCityCode(String ddCityCode) {
        this.ddCityCode = ddCityCode;
    }

    public void setDdCityName(String ddCityName) {
        this.ddCityName = ddCityName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
