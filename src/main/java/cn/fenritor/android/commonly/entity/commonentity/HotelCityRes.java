/*
 * Carries one hotel-city record under short field names and turns it into a HotelCity row through
 * changeTo.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class HotelCityRes implements Serializable
{
    /**
     * Fixed at 1L; changing it makes copies serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String hid;
    private String hna;
    private String hen;
    private String hst;
    private String hsf;

    private String hcs;
    private String sycp;

    // 城市code
    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    // 城市名
    public String getHna() {
        return hna;
    }

    public void setHna(String hna) {
        this.hna = hna;
    }

    // 城市英文名
    public String getHen() {
        return hen;
    }

    public void setHen(String hen) {
        this.hen = hen;
    }

    public String getHst() {
        return hst;
    }

    public void setHst(String hst) {
        this.hst = hst;
    }

    public String getHsf() {
        return hsf;
    }

    public void setHsf(String hsf) {
        this.hsf = hsf;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getSycp() {
        return sycp;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    public String getHcs() {
        return hcs;
    }

    public void setHcs(String hcs) {
        this.hcs = hcs;
    }

    /**
     * Copies each of the seven fields to its HotelCity counterpart: hid to hotelId, hna to
     * hotelName, hen to hoteleName, hst to shoteName, hsf to provinceName, hcs to
     * prefecturelevelCity, and sycp unchanged. The row's id is left at the int default of 0.
     */
    public HotelCity changeTo() {
        HotelCity hotelCity = new HotelCity();
        hotelCity.setHotelId(hid);
        hotelCity.setHotelName(hna);
        hotelCity.setHoteleName(hen);
        hotelCity.setShoteName(hst);
        hotelCity.setProvinceName(hsf);
        hotelCity.setPrefecturelevelCity(hcs);
        hotelCity.setSycp(sycp);
        return hotelCity;
    }
}
