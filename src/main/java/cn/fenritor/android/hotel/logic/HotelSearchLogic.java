/*
 * Turns the hotel search page's cached state into the shared list request and stored preferences.
 * The current city is read from and saved to preferences, with a history pair falling back to a
 * default pair. The filter choices in the cached base data are turned into display text, or into
 * request fields after the old filters are cleared. The full list request builder runs the filter
 * step first, then sets dates and either city and keyword or coordinates and range, depending on
 * the query type.
 */
package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店查询条件的整理：把查询页缓存（HotelCache）里的城市、日期、位置和筛选项写入酒店列表的查询参数。
 */
public class HotelSearchLogic {
    /** 按城市查询 */
    public static final int SEARCH_CITY = 1;
    /** 周边查询 */
    public static final int SEARCH_SURROUND = 2;

    /**
     * 当前的酒店城市：最近一次选择的入住城市（偏好 HOTEL_CITY_HISTORY_NAME / HOTEL_CITY_HISTORY_CODE），
     * 没有时为默认的酒店城市（HOTEL_CITY_DEFAULT_NAME / HOTEL_CITY_DEFAULT_CODE），都没有时为 null
     */
    public static CityContent getCurrentCity() {
        // Name and code are read as a pair, and the history pair is kept only when both are
        // non-blank.
        String name = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String code = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        if (StringUtils.isBlank(name) || StringUtils.isBlank(code)) {
            // Both values are replaced together, so a history name is never mixed with a default
            // code: a history name with a blank code gives the default name and code.
            name = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
            code = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
        }
        if (StringUtils.isBlank(name) || StringUtils.isBlank(code)) {
            return null;
        }
        CityContent city = new CityContent();
        city.setCityName(name);
        city.setCityCode(code);
        // The code also serves as the city id, because preferences hold no separate id.
        city.setCityId(code);
        return city;
    }

    /**
     * 记住选择的入住城市，下次进入查询页时默认显示
     */
    public static void saveCurrentCity(CityContent city) {
        // An incomplete city is ignored, which leaves the earlier history pair in place.
        if (city != null && StringUtils.isNotBlank(city.getCityName()) && StringUtils.isNotBlank(city.getCityCode())) {
            SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", city.getCityName());
            SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", city.getCityCode());
        }
    }

    /**
     * 筛选条件的显示值：选中的价格、星级、品牌、设施、主题名称，用逗号隔开；“不限”不显示，都未选时为空串
     */
    public static String formatScreenChooseShowValue(HotelBaseDataListResponse baseData) {
        // Names are gathered in a fixed order: prices, stars, the three brand lists, facilities,
        // themes.
        ArrayList<String> names = new ArrayList<String>();
        if (baseData != null) {
            if (baseData.getJgjh() != null) {
                for (BaseDataPrice item : baseData.getJgjh()) {
                    // Every checked price is listed here, while formatScreenRequest sends only the
                    // first one.
                    if (item != null && item.isChecked() && !"不限".equals(item.getQc())) {
                        names.add(item.getQc());
                    }
                }
            }
            if (baseData.getXjjh() != null) {
                for (BaseDataStar item : baseData.getXjjh()) {
                    if (item != null && item.isChecked() && !"不限".equals(item.getXjmc())) {
                        names.add(item.getXjmc());
                    }
                }
            }
            // Brand lists may be null, and each is filtered by its code rather than by a 不限 name.
            addBrandNames(names, baseData.getJjppjh());
            addBrandNames(names, baseData.getGjppjh());
            addBrandNames(names, baseData.getHhppjh());
            if (baseData.getSsjh() != null) {
                for (BaseDataFacilitie item : baseData.getSsjh()) {
                    if (item != null && item.isChecked() && !"不限".equals(item.getSsjc())) {
                        names.add(item.getSsjc());
                    }
                }
            }
            if (baseData.getZtjh() != null) {
                for (BaseDataTheme item : baseData.getZtjh()) {
                    if (item != null && item.isChecked() && !"不限".equals(item.getZtjc())) {
                        names.add(item.getZtjc());
                    }
                }
            }
        }
        // Joining an empty list gives an empty string; a checked price 200-300 plus a checked star
        // 不限 gives just 200-300.
        return StringUtils.join(names, ",");
    }

    /**
     * Skips null items, unchecked items and the -1 code, and appends the display name jc.
     */
    private static void addBrandNames(ArrayList<String> names, ArrayList<BaseDataBrand> brands) {
        if (brands != null) {
            for (BaseDataBrand item : brands) {
                // -1 marks the brand entry that means no limit.
                if (item != null && item.isChecked() && !"-1".equals(item.getPpbh())) {
                    names.add(item.getJc());
                }
            }
        }
    }

    /**
     * 把筛选页选中的条件写入酒店列表查询参数，并从第一页开始查询。type 为查询方式（1按城市，2周边），记入查询缓存。
     */
    public static void formatScreenRequest(int type, HotelCache cache) {
        // The request object is shared through the cache, so the changes below persist for later
        // pages and queries.
        GetHotelListRequest request = cache.getHotelListRequest();
        cache.getCacheSearch().setType(type);
        // The old filters are cleared before the null check, so without base data the request is
        // left with no filters and start 0.
        request.cleanScreening();
        request.setStart(0);
        HotelBaseDataListResponse baseData = cache.getBaseData();
        if (baseData == null) {
            return;
        }
        // 价格：单选，取选中的第一个非“不限”区间
        if (baseData.getJgjh() != null) {
            for (BaseDataPrice item : baseData.getJgjh()) {
                if (item != null && item.isChecked() && !"不限".equals(item.getQc())) {
                    // Both price bounds come from the same item, so the minimum and maximum always
                    // describe one range.
                    request.setZdjg(item.getZdjg());
                    request.setZgjg(item.getZgjg());
                    break;
                }
            }
        }
        ArrayList<String> stars = new ArrayList<String>();
        if (baseData.getXjjh() != null) {
            for (BaseDataStar item : baseData.getXjjh()) {
                // Stars are matched by their -1 code here, while the display method matches them
                // by the 不限 name.
                if (item != null && item.isChecked() && !"-1".equals(item.getSxh())) {
                    stars.add(item.getSxh());
                }
            }
        }
        // An empty selection is sent as null rather than as an empty string, so isNoConditions
        // treats it as no filter.
        request.setXj(stars.isEmpty() ? null : StringUtils.join(stars, ","));
        ArrayList<String> brands = new ArrayList<String>();
        addBrandCodes(brands, baseData.getJjppjh());
        addBrandCodes(brands, baseData.getGjppjh());
        addBrandCodes(brands, baseData.getHhppjh());
        request.setPp(brands.isEmpty() ? null : StringUtils.join(brands, ","));
        ArrayList<String> facilities = new ArrayList<String>();
        if (baseData.getSsjh() != null) {
            for (BaseDataFacilitie item : baseData.getSsjh()) {
                if (item != null && item.isChecked() && !"-1".equals(item.getSsbh())) {
                    facilities.add(item.getSsbh());
                }
            }
        }
        request.setSs(facilities.isEmpty() ? null : StringUtils.join(facilities, ","));
        ArrayList<String> themes = new ArrayList<String>();
        if (baseData.getZtjh() != null) {
            for (BaseDataTheme item : baseData.getZtjh()) {
                // Themes are sent by their names ztjc, not by a code.
                if (item != null && item.isChecked() && !"不限".equals(item.getZtjc())) {
                    themes.add(item.getZtjc());
                }
            }
        }
        request.setZt(themes.isEmpty() ? null : StringUtils.join(themes, ","));
    }

    /**
     * Same filter as addBrandNames, but it collects the codes ppbh for the request.
     */
    private static void addBrandCodes(ArrayList<String> codes, ArrayList<BaseDataBrand> brands) {
        if (brands != null) {
            for (BaseDataBrand item : brands) {
                if (item != null && item.isChecked() && !"-1".equals(item.getPpbh())) {
                    codes.add(item.getPpbh());
                }
            }
        }
    }

    /**
     * 组装酒店列表的查询参数。type 1：按入住城市、关键字和位置关键字查询；type 2：按定位的经纬度和周边范围查询。
     * 两种方式都带入住、离店日期和筛选条件，B2G 还带差旅类型。
     */
    public static void fromatHotelListSearchRequest(int type, HotelCache cache) {
        HotelCacheSearch search = cache.getCacheSearch();
        GetHotelListRequest request = cache.getHotelListRequest();
        // This must run first, because it clears the filters, resets start to 0 and records the
        // type before the fields below are set.
        formatScreenRequest(type, cache);
        request.setLx(String.valueOf(type));
        request.setRzrq(cache.getCheckInDay());
        request.setLdrq(cache.getCheckOutDay());
        // The agreement hotel type is always cleared on this path.
        request.setXyjdlx(null);
        if (SEARCH_SURROUND == type) {
            request.setSzcs(search.getSruCityId());
            // The coordinates are the app's static longitude and latitude, turned into text with
            // String.valueOf.
            request.setBdjd(String.valueOf(VeApplication.mlontitude));
            request.setBdwd(String.valueOf(VeApplication.mlatitude));
            request.setJl(search.getRange());
            // Nearby search sends no keyword.
            request.setGjz(null);
        } else {
            request.setSzcs(search.getCityId());
            // The coordinates and range are cleared, so values from an earlier nearby search are
            // not sent with a city search.
            request.setBdjd(null);
            request.setBdwd(null);
            request.setJl(null);
            // 选中的商圈或地铁站优先于输入的关键字
            KeyWord dis = search.getDis();
            // A missing district gives an empty name, which is blank, so the typed keyword gjz is
            // used instead.
            String disName = dis != null ? dis.getCheckedName() : "";
            request.setGjz(StringUtils.isNotBlank(disName) ? disName : search.getGjz());
        }
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // Only B2G sends a travel type, taken from the cached B2G search type; other travel
            // types send null.
            request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        } else {
            request.setCllx(null);
        }
    }
}
