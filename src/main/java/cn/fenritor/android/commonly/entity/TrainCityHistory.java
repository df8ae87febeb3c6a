/*
 * Maps one row of its xUtils table: a key id, cityCode and cityName, the optional dd pair, and
 * createDate, each bound to the column named in its @Column. The accessors only pass values
 * through, so no ordering, trimming or duplicate check of the history happens here.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 火车站选择历史（历史数据库）。ddCityCode/ddCityName 为同一次查询的到达站（可空）。createDate 为毫秒时间字符串。
 */
@Table(name = "trainCityHistory")
public class TrainCityHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id is the key column and an int, so a new object reads 0 until a value is set.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cityCode")
    private String cityCode;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "ddCityCode")
    private String ddCityCode;
    @Column(name = "ddCityName")
    private String ddCityName;
    /**
     * Because the time is kept as text, sorting on this column follows time order only while every
     * value has the same number of digits; for example "999" sorts after "1000" as text.
     */
    @Column(name = "createDate")
    private String createDate;

    public TrainCityHistory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDdCityCode() {
        return ddCityCode;
    }

    public void setDdCityCode(String ddCityCode) {
        this.ddCityCode = ddCityCode;
    }

    public String getDdCityName() {
        return ddCityName;
    }

    public void setDdCityName(String ddCityName) {
        this.ddCityName = ddCityName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
