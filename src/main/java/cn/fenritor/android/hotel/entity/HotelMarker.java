package cn.fenritor.android.hotel.entity;

import com.baidu.mapapi.map.Marker;
import java.io.Serializable;

public class HotelMarker implements Serializable {
    private Marker marker;
    private boolean shwo;

    public HotelMarker(Marker p0, boolean p1) {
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

    public void setVisible() {
        // GEN-STUB
    }
}
