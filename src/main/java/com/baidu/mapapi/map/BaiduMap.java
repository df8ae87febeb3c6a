package com.baidu.mapapi.map;

import cn.fenritor.android.hotel.activity.HotelMapActivity;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class BaiduMap {
    public String addOverlay(OverlayOptions p0) {
        // GEN-STUB
        return null;
    }

    public void animateMapStatus(MapStatusUpdate p0) {
        // GEN-STUB
    }

    public void clear() {
        // GEN-STUB
    }

    public MapStatus getMapStatus() {
        // GEN-STUB
        return null;
    }

    public String getProjection() {
        // GEN-STUB
        return null;
    }

    public UiSettings getUiSettings() {
        // GEN-STUB
        return null;
    }

    public void hideInfoWindow() {
        // GEN-STUB
    }

    public void setMapStatus(MapStatusUpdate p0) {
        // GEN-STUB
    }

    public void setMyLocationData(MyLocationData p0) {
        // GEN-STUB
    }

    public void setMyLocationEnabled(boolean p0) {
        // GEN-STUB
    }

    public void setOnMapStatusChangeListener(BaiduMap.OnMapStatusChangeListener p0) {
        // GEN-STUB
    }

    public void setOnMarkerClickListener(HotelMapActivity p0) {
        // GEN-STUB
    }

    public void showInfoWindow(InfoWindow p0) {
        // GEN-STUB
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChange(MapStatus p0);
        void onMapStatusChangeFinish(MapStatus p0);
        void onMapStatusChangeStart(MapStatus p0);
    }

    public interface OnMarkerClickListener {
        void onGetGeoCodeResult(GeoCodeResult p0);
        void onGetReverseGeoCodeResult(ReverseGeoCodeResult p0);
        boolean onMarkerClick(Marker p0);
    }
}
