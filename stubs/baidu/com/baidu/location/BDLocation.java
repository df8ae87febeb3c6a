package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: a plain value built by LocationClient from the
 * device-place settings. Without a fix both coordinates are Double.MIN_VALUE (4.9E-324), as the
 * real SDK reports them.
 */
public class BDLocation {
    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be made on this device. */
    public static final int TypeCriteriaException = 62;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String time;
    private final float radius;
    private final String addrStr;
    private final String city;

    BDLocation(double latitude, double longitude, int locType, String time, float radius, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.time = time;
        this.radius = radius;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** When the fix was made, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    /** Accuracy radius in metres; 0 without a fix. */
    public float getRadius() {
        return radius;
    }

    /** The address, or null without a fix or when the option did not ask for addresses. */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
