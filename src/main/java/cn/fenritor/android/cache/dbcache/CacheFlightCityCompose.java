/*
 * Builds and queries three lookup maps for flight data read through
 * VeApplication.getXDbManager(1): airport code to FlightCity, city code to that city's FlightCity
 * list, and airline code to AirComp. loadData stores them in CacheTool under FLIGHT_AIRPORT,
 * FLIGHT_CITY and AIR_COMP. The private accessors read them back and, on a miss, rerun the
 * matching loader once before falling back to an empty map. Keys are upper-cased with Locale.US
 * when stored and when looked up, and lookups also trim, so codes match whatever their case. The
 * listing and search methods walk the city map and convert each city's first airport to a
 * CityContent.
 */
package cn.fenritor.android.cache.dbcache;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 机票城市、机场和航空公司数据（城市数据库的 flightCitys、airComps 表）。
 * 数据读入后放在 CacheTool 中，各实例共用；未读入时第一次查询会先读数据库。
 */
public class CacheFlightCityCompose extends CacheDatabase {
    /**
     * This shared instance is the one CacheDatabaseLoader uses. The constructor stays public, but
     * every instance uses the same cacheKey, so extra instances read and write the same cached
     * maps.
     */
    private static CacheFlightCityCompose instance;
    private final String cacheKey;

    public CacheFlightCityCompose() {
        // A constant key gives one cache slot per kind, so loading from any instance replaces the
        // data every instance sees.
        this.cacheKey = "default";
    }

    public static synchronized CacheFlightCityCompose getInstance() {
        if (instance == null) {
            instance = new CacheFlightCityCompose();
        }
        return instance;
    }

    @Override
    public void loadData() {
        // Airports and cities come from one table read and airlines from a second, separate read,
        // each catching its own DbException, so one can fail while the other succeeds.
        loadFlightCityData();
        loadAirCompData();
    }

    /** 读机场表：机场三字码 -> 机场，城市三字码 -> 该城市的机场（按表中顺序） */
    public void loadFlightCityData() {
        // This runs here too because airports() and cities() may call this loader directly on a
        // cache miss, not only through CacheDatabaseLoader.
        ensureDatabase();
        try {
            // Rows come ordered by id and the LinkedHashMaps keep that order, so both the city
            // iteration order and each city's airport list follow table order.
            List<FlightCity> list = VeApplication.getXDbManager(1).selector(FlightCity.class).orderBy("id").findAll();
            Map<String, FlightCity> airports = new LinkedHashMap<String, FlightCity>();
            Map<String, List<FlightCity>> cities = new LinkedHashMap<String, List<FlightCity>>();
            if (list != null) {
                for (FlightCity item : list) {
                    // Rows without an airport code are dropped entirely, including from the city
                    // map.
                    if (item == null || TextUtils.isEmpty(item.getAirportCode())) {
                        continue;
                    }
                    // A later row with the same upper-cased airport code replaces the earlier one
                    // here, while both rows still enter their city lists.
                    airports.put(item.getAirportCode().toUpperCase(Locale.US), item);
                    // An airport without a city code can be reached by its airport code only; it
                    // never appears in city lists, listings or searches, which all walk the city
                    // map.
                    if (!TextUtils.isEmpty(item.getCityCode())) {
                        String city = item.getCityCode().toUpperCase(Locale.US);
                        // Groups airports by city in first-seen order, so the inCity.get(0) used
                        // by every query is that city's airport with the lowest id.
                        List<FlightCity> inCity = cities.get(city);
                        if (inCity == null) {
                            inCity = new ArrayList<FlightCity>();
                            cities.put(city, inCity);
                        }
                        inCity.add(item);
                    }
                }
            }
            // Both maps are stored only after the whole read succeeds; a DbException leaves any
            // earlier cached maps in place, or the kinds absent after a clear.
            CacheTool.set(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey, airports);
            CacheTool.set(CacheTool.KindState.FLIGHT_CITY, cacheKey, cities);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 读航空公司表：二字码 -> 航空公司 */
    public void loadAirCompData() {
        ensureDatabase();
        try {
            // An unordered read into a HashMap keeps no order, since airlines are only looked up
            // by code.
            List<AirComp> list = VeApplication.getXDbManager(1).findAll(AirComp.class);
            Map<String, AirComp> comps = new HashMap<String, AirComp>();
            if (list != null) {
                for (AirComp item : list) {
                    if (item != null && !TextUtils.isEmpty(item.getAirCode())) {
                        // For a duplicate airline code, the last row the query returned wins.
                        comps.put(item.getAirCode().toUpperCase(Locale.US), item);
                    }
                }
            }
            CacheTool.set(CacheTool.KindState.AIR_COMP, cacheKey, comps);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, FlightCity> airports() {
        Map<String, FlightCity> map = (Map<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey);
        if (map == null) {
            loadFlightCityData();
            map = (Map<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey);
        }
        return map == null ? new HashMap<String, FlightCity>() : map;
    }

    @SuppressWarnings("unchecked")
    private Map<String, List<FlightCity>> cities() {
        Map<String, List<FlightCity>> map = (Map<String, List<FlightCity>>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        if (map == null) {
            loadFlightCityData();
            map = (Map<String, List<FlightCity>>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        }
        return map == null ? new HashMap<String, List<FlightCity>>() : map;
    }

    @SuppressWarnings("unchecked")
    private Map<String, AirComp> airComps() {
        Map<String, AirComp> map = (Map<String, AirComp>) CacheTool.get(CacheTool.KindState.AIR_COMP, cacheKey);
        if (map == null) {
            loadAirCompData();
            map = (Map<String, AirComp>) CacheTool.get(CacheTool.KindState.AIR_COMP, cacheKey);
        }
        return map == null ? new HashMap<String, AirComp>() : map;
    }

    /**
     * 按机场三字码（如 PEK）或城市三字码（如 BJS）查机场；城市三字码取该城市的第一个机场
     * （与城市同码的机场优先，如 SHA）。查不到返回 null。
     */
    public FlightCity getFlightCity(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // Airport codes are tried before city codes, so a code present in both maps resolves to
        // that airport rather than to the city's first airport.
        String key = code.trim().toUpperCase(Locale.US);
        FlightCity airport = airports().get(key);
        if (airport != null) {
            return airport;
        }
        List<FlightCity> inCity = cities().get(key);
        // For a city code, the first airport by id comes back; for example, with PEK (id 1) and
        // PKX (id 2) under BJS, the code BJS gives PEK.
        return inCity == null || inCity.isEmpty() ? null : inCity.get(0);
    }

    /** 机场名称（如 PEK 得 "首都机场"）；查不到返回 null */
    public String getAirport(String airportCode) {
        if (TextUtils.isEmpty(airportCode)) {
            return null;
        }
        FlightCity airport = airports().get(airportCode.trim().toUpperCase(Locale.US));
        return airport == null ? null : airport.getAirportName();
    }

    /** 航空公司简称（如 CA 得 "国航"）；查不到返回 null */
    public String getAirComp(String airCode) {
        if (TextUtils.isEmpty(airCode)) {
            return null;
        }
        AirComp comp = airComps().get(airCode.trim().toUpperCase(Locale.US));
        // The short name is returned as stored, so an airline row with an empty short name gives
        // that empty value rather than null.
        return comp == null ? null : comp.getShotName();
    }

    /** 城市级的条目（每个城市取第一个机场转换），gngj 为空时不过滤 */
    private List<CityContent> cityContents(String gngj) {
        // One entry per city: the city's first airport decides both the gngj filter and what
        // changeTo produces, so the city's other airports do not affect the result.
        List<CityContent> result = new ArrayList<CityContent>();
        for (List<FlightCity> inCity : cities().values()) {
            if (inCity.isEmpty()) {
                continue;
            }
            FlightCity first = inCity.get(0);
            // gngj is compared with equals against the first airport's value only, so a city whose
            // first airport differs is left out even if later airports match.
            if (TextUtils.isEmpty(gngj) || gngj.equals(first.getGngj())) {
                result.add(first.changeTo());
            }
        }
        return result;
    }

    /**
     * 机票城市列表，按简拼首字母（大写）分组，一个城市一项；gngj 1 国内，0 国际
     */
    public HashMap<String, List<CityContent>> getAllFlightCity(String gngj) {
        HashMap<String, List<CityContent>> map = new HashMap<String, List<CityContent>>();
        // Cities come in table id order, and each letter's group keeps that order; the returned
        // HashMap keeps no order of letters, so any letter ordering must be done by the caller.
        for (CityContent city : cityContents(gngj)) {
            String letter = city.getFirstLetter();
            // A city whose CityContent has no first letter is left out of the grouped listing,
            // though searches still find it.
            if (TextUtils.isEmpty(letter)) {
                continue;
            }
            List<CityContent> group = map.get(letter);
            if (group == null) {
                group = new ArrayList<CityContent>();
                map.put(letter, group);
            }
            group.add(city);
        }
        return map;
    }

    /** 热门城市（表中 ishot 为 1 的城市），gngj 1 国内，0 国际 */
    public List<CityContent> getHotFlightCity(String gngj) {
        List<CityContent> result = new ArrayList<CityContent>();
        // Same per-city rule as cityContents, and it also requires the first airport's isHot to
        // equal "1"; as a text comparison, a null or any other value counts as not hot.
        for (List<FlightCity> inCity : cities().values()) {
            if (!inCity.isEmpty() && "1".equals(inCity.get(0).getIsHot())
                    && (TextUtils.isEmpty(gngj) || gngj.equals(inCity.get(0).getGngj()))) {
                result.add(inCity.get(0).changeTo());
            }
        }
        return result;
    }

    /**
     * 模糊查城市：城市/机场三字码、城市名、机场名、拼音或简拼包含 search（字母不分大小写）；gngj 为空时不过滤
     */
    public List<CityContent> searchCityByLike(String search, String gngj) {
        List<CityContent> result = new ArrayList<CityContent>();
        if (TextUtils.isEmpty(search)) {
            return result;
        }
        // Input of only spaces trims to an empty string, which every non-null field contains, so
        // it returns every city within the gngj filter. Upper-casing both sides with Locale.US
        // keeps matching independent of the device language; " bj " becomes "BJ" and matches a
        // city code BJS.
        String s = search.trim().toUpperCase(Locale.US);
        for (List<FlightCity> inCity : cities().values()) {
            // && binds tighter than ||, so a city is skipped when its list is empty, or when a
            // gngj filter is given and the first airport's gngj differs.
            if (inCity.isEmpty() || !TextUtils.isEmpty(gngj) && !gngj.equals(inCity.get(0).getGngj())) {
                continue;
            }
            for (FlightCity item : inCity) {
                // Any airport of the city may match on any of the six fields; Chinese text is
                // unaffected by upper-casing.
                if (contains(item.getCityCode(), s) || contains(item.getAirportCode(), s)
                        || contains(item.getCityName(), s) || contains(item.getAirportName(), s)
                        || contains(item.getCityEName(), s) || contains(item.getShoteName(), s)) {
                    // The entry is always built from the city's first airport, not from the one
                    // that matched, and break limits it to one per city; searching PKX still
                    // yields the BJS entry built from PEK.
                    result.add(inCity.get(0).changeTo());
                    break;
                }
            }
        }
        return result;
    }

    private static boolean contains(String value, String upperSearch) {
        return value != null && value.toUpperCase(Locale.US).contains(upperSearch);
    }
}
