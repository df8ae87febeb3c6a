package cn.fenritor.android.hotel.logic;

/**
 * 坐标系转换：国测局坐标（GCJ-02，高德、腾讯地图使用）转百度坐标（BD-09）。
 */
public class Coordtransform {
    /**
     * Roughly 52.36 (π × 3000 / 180), used as the scale inside the sin and cos correction terms.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * GCJ-02 转 BD-09
     *
     * @param lng GCJ-02 经度
     * @param lat GCJ-02 纬度
     * @return 百度经度和纬度，依次放在下标 0 和 1
     */
    public static Double[] GCJ02ToBD09(double lng, double lat) {
        // No range check is made, so any input is converted. The fixed offsets of 0.0065 and 0.006
        // are added last.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new Double[] { bdLng, bdLat };
    }
}
