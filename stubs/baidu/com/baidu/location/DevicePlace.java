package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in helper (not part of the Baidu SDK): the one place this device "is", read from the app's
 * settings file "fenritor_travel" (LOCATION_LATITUDE, LOCATION_LONGITUDE, LOCATION_CITY,
 * LOCATION_ADDRESS, copied there from system_no_encryption.properties or put by a test). Read
 * afresh on every use, so a changed setting is seen by the next report.
 */
public final class DevicePlace {
    static final String PREFS = "fenritor_travel";

    public final double latitude;
    public final double longitude;
    public final String city;
    public final String address;

    private DevicePlace(double latitude, double longitude, String city, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
    }

    /** The place the settings give, or null when there is no usable coordinate (no fix). */
    public static DevicePlace read(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Double lat = number(prefs, "LOCATION_LATITUDE");
        Double lon = number(prefs, "LOCATION_LONGITUDE");
        if (lat == null || lon == null || lat < -90 || lat > 90 || lon < -180 || lon > 180) {
            return null;
        }
        return new DevicePlace(lat, lon, text(prefs, "LOCATION_CITY"), text(prefs, "LOCATION_ADDRESS"));
    }

    private static String text(SharedPreferences prefs, String key) {
        Object value = prefs.getAll().get(key);
        if (value == null) {
            return null;
        }
        String s = String.valueOf(value).trim();
        return s.length() == 0 ? null : s;
    }

    private static Double number(SharedPreferences prefs, String key) {
        String s = text(prefs, key);
        if (s == null) {
            return null;
        }
        try {
            double d = Double.parseDouble(s);
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Distance in metres between two coordinates (haversine). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1d, Math.sqrt(a)));
    }
}
