package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's camera-change factory. */
public final class MapStatusUpdateFactory {
    /**
     * Only newLatLng and zoomTo exist here; the SDK's factory also offers zoomIn, zoomOut and
     * newLatLngZoom.
     */
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
