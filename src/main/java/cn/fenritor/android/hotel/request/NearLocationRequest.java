/*
 * Sends one latitude/longitude pair to look up the place at that point.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 按经纬度查询所在位置
 */
public class NearLocationRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    /**
     * Primitive doubles default to 0, so an unset coordinate reads as 0 rather than null.
     */
    private double lat;// 纬度
    private double lon;// 经度

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

}
