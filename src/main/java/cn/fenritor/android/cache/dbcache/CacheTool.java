/*
 * Static two-level store shared by the loaders: the outer map is keyed by KindState and each inner
 * map by a string key. Values are untyped Objects that readers cast back. Both levels are
 * ConcurrentHashMaps, which reject null keys and values; that is why set turns a null value into
 * removal and why both methods return early on a null kind or key.
 */
package cn.fenritor.android.cache.dbcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 城市数据的内存缓存：按数据种类（KindState）和缓存键（如 "default"）保存从城市数据库读出的数据，
 * 各 Cache*Compose 实例共用。
 */
public class CacheTool {

    /** 缓存的数据种类 */
    public enum KindState {
        /** 机场：机场三字码 -> FlightCity */
        FLIGHT_AIRPORT,
        /** 机票城市：城市三字码 -> 该城市的 FlightCity 列表 */
        FLIGHT_CITY,
        /** 航空公司：二字码 -> AirComp */
        AIR_COMP,
        /** 火车站：电报码 -> TrainCity */
        TRAIN_CITY,
        /** 酒店城市：城市编号 -> HotelCity */
        HOTEL_CITY,
        /** 酒店热门城市：城市编号 -> HotelHotCity */
        HOTEL_CITY_HOT
    }

    private static final Map<KindState, Map<String, Object>> CACHE = new ConcurrentHashMap<KindState, Map<String, Object>>();

    /** 取缓存；没有时返回 null */
    public static Object get(KindState state, String key) {
        if (state == null || key == null) {
            return null;
        }
        Map<String, Object> kind = CACHE.get(state);
        return kind == null ? null : kind.get(key);
    }

    /** 存缓存；value 为 null 时删除 */
    public static void set(KindState state, String key, Object value) {
        if (state == null || key == null) {
            return;
        }
        Map<String, Object> kind = CACHE.get(state);
        if (kind == null) {
            kind = new ConcurrentHashMap<String, Object>();
            CACHE.put(state, kind);
        }
        if (value == null) {
            kind.remove(key);
        } else {
            kind.put(key, value);
        }
    }

    /** 清除全部缓存（城市数据库更新后重新读取前调用） */
    public static void clear() {
        // Removes every kind at once, and readers then see null until a loader sets it again; the
        // flight and train lookups take that null as their cue to reload.
        CACHE.clear();
    }
}
