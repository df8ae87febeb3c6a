/*
 * Maps one row of the xUtils table flightCityHistory. Each field carries a Column annotation
 * naming its column, and id is the key column. The public no-argument constructor lets xUtils
 * create instances when it reads rows, and the accessors let it fill and read them.
 * serialVersionUID is fixed, so serialized copies stay compatible as long as the fields are
 * unchanged.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 机票城市选择历史（历史数据库 fenritor_travel_history170710.db）。createDate 为毫秒时间字符串。
 */
@Table(name = "flightCityHistory")
public class FlightCityHisory implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * isId makes this the table's key column; it is 0 on an object until set.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cityCode")
    private String cityCode;
    @Column(name = "cityId")
    private String cityId;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "gngj")
    private String gngj;
    @Column(name = "iscitycode")
    private String iscitycode;
    @Column(name = "createDate")
    private String createDate;

    public FlightCityHisory() {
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
