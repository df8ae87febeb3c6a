/*
 * Loads hotel city and hot city rows from xUtils database 1 into maps that are kept in CacheTool
 * under this instance's cacheKey, and answers lookups from those maps. loadData fills both kinds.
 * The getters return empty results when nothing is cached, while getHotelCityByCode calls loadData
 * itself if the city map is missing. Rows are keyed by hotel id, so a later row with the same id
 * replaces an earlier one.
 */
package cn.fenritor.android.cache.dbcache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

@SuppressLint("DefaultLocale")
public class CacheHotelCityCompose extends CacheDatabase {
    /**
     * The shared instance uses the "default" key. Instances built with the other constructor read
     * and write their own CacheTool slots.
     */
    private static CacheHotelCityCompose hotelcitycompose;
    private String cacheKey;
    public CacheHotelCityCompose(String gngj) {
        this.cacheKey = gngj;
    }
    public CacheHotelCityCompose() {
        this.cacheKey = "default";
    }
    public static CacheHotelCityCompose getInstance() {
        if (null == hotelcitycompose) {
            hotelcitycompose = new CacheHotelCityCompose();
        }
        return hotelcitycompose;
    }
    public String getCacheKey() {
        return cacheKey;
    }
    /**
     * Maps stored under the old key remain there. Later reads and loads use the new key.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void loadData() {
        loadHotelCityData();
        loadHotelHotCityData();
    }

    /**
     * The hot-city map is stored even when the table gives no rows (an empty map). On DbException
     * nothing is stored and the previous cache entry stays.
     */
    public void loadHotelHotCityData() {
        List<HotelHotCity> list;
        Map<String, HotelHotCity> cacheMapHot = new HashMap<String, HotelHotCity>();
        try {
            list = VeApplication.getXDbManager(1).findAll(HotelHotCity.class);
            if (list != null) {
                for (HotelHotCity item:
                        list) {
                    cacheMapHot.put(item.getHotelId(), item);
                }
            }
            putHotCity(cacheMapHot, CacheTool.KindState.HOTEL_CITY_HOT);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public void loadHotelCityData() {
        List<HotelCity> hotelCities;
        try {
            Selector<HotelCity> hotelCitySelector = VeApplication.getXDbManager(1).selector(HotelCity.class);
            // The false argument asks for ascending order by shotename. The HashSet and HashMap
            // below do not keep that order.
            hotelCitySelector.orderBy("shotename", false);
            hotelCities = hotelCitySelector.findAll();
            if (hotelCities != null) {
                Map<String, HotelCity> cacheMap = new HashMap<String, HotelCity>();
                // The HashSet drops items that HotelCity.equals treats as equal. Unlike the
                // hot-city load, nothing is stored when the query returns null.
                List<HotelCity> hotelCities1 = new ArrayList(new HashSet(hotelCities));
                for (HotelCity item : hotelCities1) {
                    cacheMap.put(item.getHotelId(), item);
                }
                putCity(cacheMap, CacheTool.KindState.HOTEL_CITY);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unchecked"})
    private void putCity(Map<String, HotelCity> map, CacheTool.KindState state) {
        CacheTool.set(state, cacheKey, map);
    }

    @SuppressWarnings({"unchecked"})
    private void putHotCity(Map<String, HotelHotCity> map, CacheTool.KindState state) {
        CacheTool.set(state, cacheKey, map);
    }

    /**
     * 获取酒店城市列表数据，按首字母分组
     */
    @SuppressWarnings({"unchecked"})
    public HashMap<String, List<CityContent>> getAllHotelCity(String gngj, CacheTool.KindState kindStateCplx, String cityListCplx) {
        // Groups cities by their upper-cased first letter, keeping only items that have a
        // non-blank first letter and whose sycp contains cityListCplx. For example, first letter
        // "b" with sycp "1,2" and cityListCplx "2" lands in the list under "B". An empty
        // cityListCplx matches every item with a first letter.
        String sb_firs = "";
        String sycp = "";
        HotelCity item;
        HashMap<String, List<CityContent>> cityDataMap = new HashMap<String, List<CityContent>>();
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(kindStateCplx, cacheKey);
        if (map != null) {
            Iterator<Map.Entry<String, HotelCity>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HotelCity> entry = iterator.next();
                item = entry.getValue();
                if (item != null) {
                    sb_firs = item.getFirstLetter();
                    // A null sycp becomes "" so contains() cannot throw. Such an item then matches
                    // only an empty cityListCplx.
                    sycp = TextUtils.isEmpty(item.getSycp()) ? "" : item.getSycp();
                    if (StringUtils.isNotBlank(sb_firs) && sycp.contains(cityListCplx)) {
                        // The list for a letter is created the first time that letter is seen.
                        // Order within it follows HashMap iteration.
                        if(cityDataMap.get(sb_firs.toUpperCase()) == null){
                            cityDataMap.put(sb_firs.toUpperCase(),new ArrayList<CityContent>());
                        }
                        cityDataMap.get(sb_firs.toUpperCase()).add(item.changeTo());
                    }
                }
            }
        }
        return cityDataMap;
    }
    @SuppressWarnings({"unchecked"})
    public List<CityContent> getHotHotelCity(String gngj, CacheTool.KindState kindState) {
        // Keeps hot cities whose gngj equals the argument. A blank gngj yields an empty list, and
        // an uncached map yields an empty list too.
        List<CityContent> cityDataMap = new ArrayList<CityContent>();
        Map<String, HotelHotCity> map = (Map<String, HotelHotCity>) CacheTool.get(kindState, cacheKey);
        if (map != null) {
            Iterator<Map.Entry<String, HotelHotCity>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HotelHotCity> entry = iterator.next();
                HotelHotCity item = entry.getValue();
                if (item != null && StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())) {
                    cityDataMap.add(item.changeTo());
                }
            }
        }
        return cityDataMap;
    }

    @SuppressWarnings("unchecked")
    public HotelCity getHotelCityByCode (String code) {
        // On a cache miss, both tables are loaded and the map is read once more. Null comes back
        // if it is still absent or empty, or if the code has no entry.
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        }
        if (map != null && !map.isEmpty()) {
            return map.get(code);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<CityContent> searchCityByLike(String search, String gngj) {
        // Requires the HOTEL_CITY map to be cached and search and gngj to be non-null. An item
        // matches on an equal gngj plus the search text appearing in the hotel id or hotel name as
        // typed, or upper-cased in HoteleName or ShoteName. For example, "bj" matches a ShoteName
        // of "BJS".
        List<CityContent> result = new ArrayList<>();
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        Iterator<HotelCity> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            HotelCity item = iterator.next();
            if (gngj.equals(item.getGngj()) && ((StringUtils.isNotBlank(item.getHotelId()) && item.getHotelId().contains(search))
                    || (StringUtils.isNotBlank(item.getHotelName()) && item.getHotelName().contains(search)) ||
                    (StringUtils.isNotBlank(item.getHoteleName()) && item.getHoteleName().contains(search.toUpperCase())) ||
                    (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase())))) {
                result.add(item.changeTo());
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<HotelCity> searchHotelCityByLike(String search, String gngj) {
        // Uses the same filter and preconditions as searchCityByLike, but returns the cached
        // HotelCity objects themselves instead of CityContent conversions.
        List<HotelCity> result = new ArrayList<>();
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        Iterator<HotelCity> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            HotelCity item = iterator.next();
            if (gngj.equals(item.getGngj()) && ((StringUtils.isNotBlank(item.getHotelId()) && item.getHotelId().contains(search))
                    || (StringUtils.isNotBlank(item.getHotelName()) && item.getHotelName().contains(search)) ||
                    (StringUtils.isNotBlank(item.getHoteleName()) && item.getHoteleName().contains(search.toUpperCase())) ||
                    (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase())))) {
                result.add(item);
            }
        }
        return result;
    }
}
