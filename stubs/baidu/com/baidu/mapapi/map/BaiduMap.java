package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map controller (renderer stand-in). It keeps the camera
 * (MapStatus), the overlays, the open info window and the "my location" data; camera changes
 * notify the status listener on the main looper (start, change, finish); a tap on a marker shown
 * by its MapView calls the marker-click listener. Nothing is fetched or drawn.
 */
public class BaiduMap {
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private MapStatus status;
    private InfoWindow infoWindow;
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view, MapStatus start) {
        this.view = view;
        this.status = start != null ? start : new MapStatus.Builder().build();
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("overlay options can not be null");
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Stand-in only: the overlays the map holds now, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    /** Moves the camera at once (no frames are drawn) and notifies like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        change(update);
    }

    private void change(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.applyTo(status);
        if (view != null) {
            view.requestLayout();
        }
        final MapStatus now = status;
        main.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(now);
                    listener.onMapStatusChange(now);
                    listener.onMapStatusChangeFinish(now);
                }
            }
        });
    }

    /** A pan gesture on the MapView: moves the centre by the dragged pixels. */
    void pan(float dx, float dy, boolean first, boolean last) {
        Point centre = new Point(Math.round(viewWidth() / 2f - dx), Math.round(viewHeight() / 2f - dy));
        status = new MapStatus.Builder(status).target(projection.fromScreenLocation(centre)).build();
        if (view != null) {
            view.requestLayout();
        }
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            if (first) {
                listener.onMapStatusChangeStart(status);
            }
            listener.onMapStatusChange(status);
            if (last) {
                listener.onMapStatusChangeFinish(status);
            }
        }
    }

    /** A tap on the MapView: the topmost visible marker under it gets the click. */
    boolean tap(float x, float y) {
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || !overlay.visible) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            int w = bitmap != null ? bitmap.getWidth() : 24;
            int h = bitmap != null ? bitmap.getHeight() : 24;
            // the image hangs above its point, centred on it
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                if (hit == null || marker.zIndex >= hit.zIndex) {
                    hit = marker;
                }
            }
        }
        if (hit != null && markerListener != null) {
            markerListener.onMarkerClick(hit);
            return true;
        }
        return false;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        if (window == null) {
            return;
        }
        infoWindow = window;
        if (view != null) {
            view.showInfoWindowView(window);
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && view != null) {
            view.hideInfoWindowView(infoWindow);
        }
        infoWindow = null;
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /**
     * Only stored in this stub; the SDK draws the location dot from this data while my-location is
     * enabled.
     */
    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerListener = listener;
    }

    int viewWidth() {
        return view != null ? view.getWidth() : 0;
    }

    int viewHeight() {
        return view != null ? view.getHeight() : 0;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
