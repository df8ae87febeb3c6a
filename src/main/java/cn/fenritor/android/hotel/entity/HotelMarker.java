/*
 * Pairs a map Marker with a show flag. setShwo only changes the flag; the marker's visibility
 * changes only when setVisible is called.
 */
package cn.fenritor.android.hotel.entity;

import com.baidu.mapapi.map.Marker;

import java.io.Serializable;

/**
 * 地图上的一个酒店覆盖物及其是否应当显示的标记；setVisible 把标记应用到覆盖物上。
 */
public class HotelMarker implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Marked transient, so serializing drops the marker; a deserialized copy has a null marker,
     * and setVisible then does nothing.
     */
    private transient Marker marker;
    private boolean shwo;

    public HotelMarker(Marker marker, boolean shwo) {
        this.marker = marker;
        this.shwo = shwo;
    }

    public Marker getMarker() {
        return marker;
    }

    public boolean isShwo() {
        return shwo;
    }

    public void setShwo(boolean shwo) {
        this.shwo = shwo;
    }

    /**
     * 按当前标记显示或隐藏覆盖物
     */
    public void setVisible() {
        if (marker != null) {
            marker.setVisible(shwo);
        }
    }
}
