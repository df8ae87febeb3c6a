/*
 * Holds the place found for a coordinate (address name, city number and city name). changToPOI
 * turns that place, together with the coordinate the caller passes in, into a HotelPoi.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelPoi;

/**
 * 经纬度所在位置
 */
public class NearLocationResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String arn;// 地址名称
    private String csbh;// 城市编号
    private String csmc;// 城市名称

    public String getArn() {
        return arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    /**
     * 以给定的经纬度生成地点
     */
    public HotelPoi changToPOI(double lon, double lat) {
        HotelPoi poi = new HotelPoi();
        // arn fills both the point's name and its address, so the two show the same text.
        poi.setPnm(arn);
        poi.setDz(arn);
        poi.setCsbh(csbh);
        poi.setCnm(csmc);
        // Both coordinate pairs get the same strings: lon 120.5 becomes "120.5" in both lon and
        // bdjd. No conversion between coordinate systems happens here.
        poi.setLon(String.valueOf(lon));
        poi.setLat(String.valueOf(lat));
        poi.setBdjd(String.valueOf(lon));
        poi.setBdwd(String.valueOf(lat));
        return poi;
    }

}
