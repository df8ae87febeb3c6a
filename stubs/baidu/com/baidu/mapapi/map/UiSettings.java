package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's gesture/compass settings: a plain holder. */
public class UiSettings {
    private boolean compassEnabled;

    UiSettings() {
    }

    /**
     * Only stored; the SDK shows or hides the compass.
     */
    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
