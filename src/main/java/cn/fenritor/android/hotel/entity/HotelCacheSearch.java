package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class HotelCacheSearch implements Serializable {
    private KeyWord dis;
    private String range;
    private String sruCityId;
    private int type;

    public void cleanAll() {
        // GEN-STUB
    }

    public KeyWord getDis() {
        return dis;
    }

    public String getRange() {
        return range;
    }

    public String getSruCityId() {
        return sruCityId;
    }

    public int getType() {
        return type;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setSruCityId(String sruCityId) {
        this.sruCityId = sruCityId;
    }
}
