package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.DevicePlace;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's geocoder (address search service). It knows one place, the
 * device place of the settings (see com.baidu.location.DevicePlace, read through the context given
 * to SDKInitializer): reverseGeoCode answers that place's address for a coordinate within 10 km of
 * it, geocode answers its coordinate for an address or city naming it; anything else, or no
 * setting, answers RESULT_NOT_FOUND. Answers come on the main looper; no network.
 */
public class GeoCoder {
    private static final double NEAR_METRES = 10000d;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng at = option.location;
        final DevicePlace place = DevicePlace.read(SDKInitializer.getContext());
        final ReverseGeoCodeResult result;
        if (place != null && DevicePlace.distance(at.latitude, at.longitude, place.latitude, place.longitude) <= NEAR_METRES) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.address, at);
        } else {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, at);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || isBlank(option.address)) {
            return false;
        }
        final DevicePlace place = DevicePlace.read(SDKInitializer.getContext());
        final GeoCodeResult result;
        if (place != null && names(place, option)) {
            result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.address,
                    new LatLng(place.latitude, place.longitude));
        } else {
            result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, option.address, null);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** The request names the known place: same city (when given) and an address part of it. */
    private static boolean names(DevicePlace place, GeoCodeOption option) {
        if (!isBlank(option.city) && !isBlank(place.city)
                && !place.city.contains(option.city.trim()) && !option.city.trim().contains(place.city)) {
            return false;
        }
        String wanted = option.address.trim();
        return (!isBlank(place.address) && (place.address.contains(wanted) || wanted.contains(place.address)))
                || (!isBlank(place.city) && wanted.equals(place.city));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
