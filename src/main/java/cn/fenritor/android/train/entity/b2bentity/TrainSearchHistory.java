package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "trainSearchHistory")
public class TrainSearchHistory implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cityCode")
    private String cityCode;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "createDate")
    private String createDate;
    @Column(name = "ddCityCode")
    private String ddCityCode;
    @Column(name = "ddCityName")
    private String ddCityName;
    @Column(name = "startTime")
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }
}
