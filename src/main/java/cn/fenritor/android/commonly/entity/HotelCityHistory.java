/*
 * Maps one row of the xUtils table hotelCityHistory, with a Column annotation per field and id as
 * the key column. Besides the city code, name and gngj it stores sycp, and createDate is kept as
 * text. The empty public constructor and the accessors let xUtils build and fill objects when it
 * reads rows.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 酒店城市选择历史（历史数据库）。createDate 为毫秒时间字符串。
 */
@Table(name = "hotelCityHistory")
public class HotelCityHistory implements Serializable {
    /**
     * Fixed, so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cityCode")
    private String cityCode;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "gngj")
    private String gngj;
    @Column(name = "sycp")
    private String sycp;
    @Column(name = "createDate")
    private String createDate;

    public HotelCityHistory() {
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

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getSycp() {
        return sycp;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
