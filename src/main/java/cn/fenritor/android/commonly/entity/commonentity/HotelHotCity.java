/*
 * Maps one row of the hotelHotCitys table through the xUtils column annotations. changeTo turns
 * the row into a CityContent for city picking, keyed by the hotel city number and carrying sycp
 * along.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 酒店热门城市（城市数据库的 hotelHotCitys 表），hotelId 为酒店城市编号（与 hotelCitys 一致）。
 */
@Table(name = "hotelHotCitys")
public class HotelHotCity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "hotelid")
    private String hotelId; // 酒店城市编号，如 0101
    @Column(name = "hotelname")
    private String hotelName; // 城市名称
    @Column(name = "shotename")
    private String shoteName; // 简拼
    /**
     * Stored in the column domeflag; the annotation, not the field name, must match the table.
     */
    @Column(name = "domeflag")
    private String gngj; // 1 国内，0 国际
    @Column(name = "sycp")
    private String sycp; // 适用产品编号，逗号分隔

    public HotelHotCity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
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

    /**
     * 转为 CityContent：hotelId 同时作 cityId 和 cityCode，shoteName 作简拼。
     */
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        // Example: hotelId "0101" gives cityId and cityCode both "0101", so a city picked here
        // keeps the hotelCitys numbering.
        cityContent.setCityId(hotelId);
        cityContent.setCityCode(hotelId);
        cityContent.setCityName(hotelName);
        cityContent.setShoteName(shoteName);
        cityContent.setCityJanpin(shoteName);
        // Applies the same rule as FlightCity.getFirstLetter, written inline: shoteName "bj" gives
        // "B", and blank or null gives "".
        cityContent.setFirstLetter(StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "");
        cityContent.setGngj(gngj);
        // sycp passes on as the same comma-separated string, with no splitting here.
        cityContent.setSycp(sycp);
        return cityContent;
    }

}
