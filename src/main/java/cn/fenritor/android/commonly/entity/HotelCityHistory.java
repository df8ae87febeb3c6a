package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class HotelCityHistory implements Serializable {
    private String cityCode;
    private String cityName;
    private String createDate;
    private String gngj;
    private String sycp;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }
}
