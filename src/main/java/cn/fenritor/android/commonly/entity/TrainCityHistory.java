package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class TrainCityHistory implements Serializable {
    private String cityCode;
    private String cityName;
    private String createDate;
    private String ddCityCode;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDdCityCode() {
        return ddCityCode;
    }

    public void getDdCityName() {
        // GEN-STUB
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
}
