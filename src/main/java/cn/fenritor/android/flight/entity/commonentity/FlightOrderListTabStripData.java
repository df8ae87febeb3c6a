package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightOrderListTabStripData implements Serializable {
    private String clzaa;
    private boolean isfirst;

    public String getClzaa() {
        return clzaa;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }
}
