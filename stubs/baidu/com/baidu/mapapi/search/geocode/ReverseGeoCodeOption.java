package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's reverse-geocode request: a coordinate. */
public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
