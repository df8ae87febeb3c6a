/*
 * Loads stations read through VeApplication.getXDbManager(1), ordered by id, into one map keyed by
 * the upper-cased train code, and stores it in CacheTool under TRAIN_CITY. Every query goes
 * through stations(), which reloads once on a cache miss and otherwise falls back to an empty map.
 * A query then either looks up one code or walks all stations in table order, converting matches
 * with changeTo. Codes are trimmed and upper-cased with Locale.US at lookup, so case does not
 * matter.
 */
package cn.fenritor.android.cache.dbcache;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 火车站数据（城市数据库的 trainCitys 表，电报码为键）。数据放在 CacheTool 中，各实例共用；
 * 未读入时第一次查询会先读数据库。
 */
public class CacheTrainCityCompose extends CacheDatabase {
    private static CacheTrainCityCompose instance;
    private final String cacheKey;

    public CacheTrainCityCompose() {
        // A fixed key shared by every instance, so loading from any instance replaces the stations
        // that all of them see.
        this.cacheKey = "default";
    }

    public static synchronized CacheTrainCityCompose getInstance() {
        if (instance == null) {
            instance = new CacheTrainCityCompose();
        }
        return instance;
    }

    @Override
    public void loadData() {
        // Needed here because stations() can call loadData directly on a cache miss, before or
        // without CacheDatabaseLoader.
        ensureDatabase();
        try {
            List<TrainCity> list = VeApplication.getXDbManager(1).selector(TrainCity.class).orderBy("id").findAll();
            Map<String, TrainCity> map = new LinkedHashMap<String, TrainCity>();
            if (list != null) {
                for (TrainCity item : list) {
                    // Rows without a train code are dropped. A repeated code keeps the later row
                    // by id, but the entry stays at the position where the first row was inserted.
                    if (item != null && !TextUtils.isEmpty(item.getTrainCode())) {
                        map.put(item.getTrainCode().toUpperCase(Locale.US), item);
                    }
                }
            }
            // Stored only when the read succeeds; on DbException the previous map stays cached, or
            // the kind stays absent after a clear.
            CacheTool.set(CacheTool.KindState.TRAIN_CITY, cacheKey, map);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, TrainCity> stations() {
        Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
        // A failed reload leaves the kind absent, so every later query retries the database read,
        // while the empty fallback keeps callers free of null.
        if (map == null) {
            loadData();
            map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
        }
        return map == null ? new HashMap<String, TrainCity>() : map;
    }

    /** 按电报码查车站（如 BJP 得 北京，VNP 得 北京南）；查不到返回 null */
    public TrainCity getTrainCity(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // A direct key lookup; for example, " vnp " is trimmed and upper-cased to VNP before the
        // get.
        return stations().get(code.trim().toUpperCase(Locale.US));
    }

    /** 全部车站，按简拼首字母（大写）分组 */
    public HashMap<String, List<CityContent>> getAllTrainCity() {
        HashMap<String, List<CityContent>> map = new HashMap<String, List<CityContent>>();
        // Stations keep table order within each letter group, the returned HashMap keeps no order
        // of letters, and stations without a first letter are left out.
        for (TrainCity item : stations().values()) {
            String letter = item.getFirstLetter();
            if (TextUtils.isEmpty(letter)) {
                continue;
            }
            List<CityContent> group = map.get(letter);
            if (group == null) {
                group = new ArrayList<CityContent>();
                map.put(letter, group);
            }
            group.add(item.changeTo());
        }
        return map;
    }

    /** 热门车站（表中 ishot 为 1） */
    public List<CityContent> getHotTrainCity() {
        List<CityContent> result = new ArrayList<CityContent>();
        for (TrainCity item : stations().values()) {
            // An exact text comparison with "1", so null or any other value means not hot.
            if ("1".equals(item.getIsHot())) {
                result.add(item.changeTo());
            }
        }
        return result;
    }

    /** 同一城市的全部车站（cityName 相同） */
    public List<CityContent> getStationsOfCity(String cityName) {
        List<CityContent> result = new ArrayList<CityContent>();
        if (TextUtils.isEmpty(cityName)) {
            return result;
        }
        for (TrainCity item : stations().values()) {
            // cityName must match exactly, case and spaces included; unlike the search, it is
            // neither trimmed nor upper-cased.
            if (cityName.equals(item.getCityName())) {
                result.add(item.changeTo());
            }
        }
        return result;
    }

    /** 模糊查车站：电报码、站名、所属城市、拼音或简拼包含 search（字母不分大小写） */
    public List<CityContent> searchCityByLike(String search) {
        List<CityContent> result = new ArrayList<CityContent>();
        if (TextUtils.isEmpty(search)) {
            return result;
        }
        // Input of only spaces trims to an empty string, which every non-null field contains, so
        // it returns all stations; upper-casing both sides with Locale.US keeps matching
        // independent of the device language.
        String s = search.trim().toUpperCase(Locale.US);
        for (TrainCity item : stations().values()) {
            // There is no grouping by city here, unlike the flight search: each matching station
            // is added once, in table order.
            if (contains(item.getTrainCode(), s) || contains(item.getTrainName(), s) || contains(item.getCityName(), s)
                    || contains(item.getTraineName(), s) || contains(item.getShoteName(), s)) {
                result.add(item.changeTo());
            }
        }
        return result;
    }

    private static boolean contains(String value, String upperSearch) {
        return value != null && value.toUpperCase(Locale.US).contains(upperSearch);
    }
}
