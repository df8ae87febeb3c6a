package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's client (the device's positioning). When started it
 * reports, on the main looper, a BDLocation built from the device-place settings (see DevicePlace,
 * read through the Context given here): that coordinate, its city and (when the option asks for
 * it) its address; with no such setting a "no fix" location with Double.MIN_VALUE coordinates.
 * With a scan span of 1000 ms or more it keeps reporting at that interval until stopped.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int generation;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Starts positioning; the first fix follows on the main looper. Does nothing if already started. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int run = ++generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started || run != generation) {
                    return;
                }
                report();
                if (started && run == generation && option.scanSpan >= 1000) {
                    main.postDelayed(this, option.scanSpan);
                }
            }
        });
    }

    /** Stops positioning; no further fix is reported until the next start(). */
    public void stop() {
        started = false;
        generation++;
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        // Unlike the Baidu SDK, no GPS or network is used; the fix comes from the settings.
        DevicePlace place = DevicePlace.read(context);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        BDLocation location;
        if (place == null) {
            location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException, time, 0f, null, null);
        } else {
            int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            // Fixed radii, where the Baidu SDK reports a measured accuracy.
            location = new BDLocation(place.latitude, place.longitude, type, time, option.openGps ? 10f : 40f,
                    option.isNeedAddress ? place.address : null, option.isNeedAddress ? place.city : null);
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
