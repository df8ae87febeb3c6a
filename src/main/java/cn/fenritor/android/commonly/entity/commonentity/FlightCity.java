package cn.fenritor.android.commonly.entity.commonentity;

import android.os.Bundle;
import java.io.Serializable;

public class FlightCity implements Serializable {
    private String airportName;
    private Bundle cityCode;
    private String cityName;

    public CityContent changeTo() {
        // GEN-STUB
        return null;
    }

    public String getAirportName() {
        return airportName;
    }

    public Bundle getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
