/*
 * Lazily created, process-wide singleton whose four public fields callers read and write directly.
 * getInstance is synchronized, so two threads cannot create two instances. The fields themselves
 * have no locking, and nothing here resets them, so values stay until a caller overwrites them.
 */
package cn.fenritor.android.cache.airportservicecache;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

/**
 * 机场服务预订流程中共享的选择：城市、服务地点、日期和产品。
 */
public class AirportServiceCache {
    private static AirportServiceCache instance;
    /** 服务日期 yyyy-MM-dd */
    public String chooseDate;
    /** 服务城市 */
    public CityContent cityContent;
    /** 选中的服务产品 */
    public AirportServiceProduct product;
    /** 服务地点（机场/航站楼名称） */
    public String servicrPlace;

    private AirportServiceCache() {
    }

    public static synchronized AirportServiceCache getInstance() {
        if (instance == null) {
            instance = new AirportServiceCache();
        }
        return instance;
    }
}
