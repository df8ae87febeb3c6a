package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection between screen pixels of the MapView and
 * coordinates: Web Mercator around the map's current centre, 256 * 2^zoom pixels round the world.
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * Only centre and zoom enter this mapping; the rotation and overlook that the SDK's projection
     * applies are not modelled.
     */
    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double world = worldSize(status.zoom);
        double cx = x(status.target.longitude, world);
        double cy = y(status.target.latitude, world);
        double px = cx + (point.x - map.viewWidth() / 2.0);
        double py = cy + (point.y - map.viewHeight() / 2.0);
        double lon = px / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world))));
        return new LatLng(lat, lon);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double world = worldSize(status.zoom);
        double dx = x(latLng.longitude, world) - x(status.target.longitude, world);
        double dy = y(latLng.latitude, world) - y(status.target.latitude, world);
        return new Point((int) Math.round(map.viewWidth() / 2.0 + dx), (int) Math.round(map.viewHeight() / 2.0 + dy));
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double x(double lon, double world) {
        return (lon + 180.0) / 360.0 * world;
    }

    private static double y(double lat, double world) {
        double l = Math.toRadians(Math.max(-85.05, Math.min(85.05, lat)));
        return (1 - Math.log(Math.tan(l) + 1 / Math.cos(l)) / Math.PI) / 2 * world;
    }
}
