/*
 * Maps one hotel-city row onto the xUtils table hotelCitys, with each field bound to the column
 * named in its annotation, and converts the row into a CityContent. The first letter for the row
 * is not stored; it is worked out from shoteName each time it is asked for.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 酒店城市类
 */
@Table(name = "hotelCitys")
public class HotelCity
{
    /**
     * isId marks id as the table key; changeTo does not copy it, so a CityContent built from a row
     * carries no link back to that row.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "hotelid")
    private String hotelId;
    @Column(name = "hotelname")
    private String hotelName; // 城市名称
    @Column(name = "hotelename")
    private String hoteleName;
    @Column(name = "shotename")
    private String shoteName;
    @Column(name = "provincename")
    private String provinceName;
    @Column(name = "prefecturelevelcity")
    private String prefecturelevelCity;
    /**
     * This field is stored in column domeflag, so any query written against the table has to use
     * that column name rather than gngj.
     */
    @Column(name = "domeflag")
    private String gngj;
    @Column(name = "sycp")
    private String sycp;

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

    public String getHoteleName() {
        return hoteleName;
    }

    public void setHoteleName(String hoteleName) {
        this.hoteleName = hoteleName;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPrefecturelevelCity() {
        return prefecturelevelCity;
    }

    public void setPrefecturelevelCity(String prefecturelevelCity) {
        this.prefecturelevelCity = prefecturelevelCity;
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
     * hotelId fills both cityId and cityCode, and shoteName fills both shoteName and cityJanpin;
     * id and hoteleName are not copied.
     */
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        cityContent.setCityId(hotelId);
        cityContent.setFirstLetter(getFirstLetter());
        cityContent.setCityCode(hotelId);
        cityContent.setCityName(hotelName);
        cityContent.setSuperCityName(prefecturelevelCity);
        cityContent.setProvinceName(provinceName);
        cityContent.setShoteName(shoteName);
        cityContent.setCityJanpin(shoteName);
        cityContent.setGngj(gngj);
        cityContent.setSycp(sycp);
        return cityContent;
    }

    /**
     * 获取首字母
     */
    public String getFirstLetter() {
        // Takes the first character of shoteName and upper-cases it, so "bj" gives "B", while
        // null, empty or whitespace-only gives "". A value that starts with a space, such as " x",
        // passes the blank check and yields " ".
        return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
    }
}
