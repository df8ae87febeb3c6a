package cn.fenritor.android.cache.airportservicecache;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

public class AirportServiceCache {
    public String chooseDate;
    public CityContent cityContent;
    public AirportServiceProduct product;
    public String servicrPlace;

    public static AirportServiceCache getInstance() {
        // GEN-STUB
        return null;
    }
}
