package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's circle description (builder): centre, radius in metres, fill. */
public final class CircleOptions extends OverlayOptions {
    /**
     * Only centre, radius and fill are kept here; the SDK's CircleOptions also takes a stroke,
     * which this stub does not have.
     */
    LatLng center;
    int radius;
    int fillColor = 0xFF000000;

    public CircleOptions center(LatLng center) {
        if (center == null) {
            throw new IllegalArgumentException("circle center can not be null");
        }
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (center == null) {
            throw new IllegalStateException("when you add circle, you must set the center");
        }
        return new Circle(this);
    }
}
