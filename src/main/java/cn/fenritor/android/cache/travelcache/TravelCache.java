/*
 * Keeps one process-wide instance of the travel module's shared state, which screens read and
 * write directly through its public fields. getInstance creates that instance lazily.
 * cleanCacheRequest resets only the per-query selections (theme, route number and order detail),
 * so the chosen and located cities, the hot-city list and the fetched filter and basic data
 * outlive it.
 */
package cn.fenritor.android.cache.travelcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import java.util.ArrayList;

/**
 * 旅游（线路）模块共享的数据：出发城市、基础数据、当前查看的线路和订单。
 */
public class TravelCache {
    /**
     * Created on the first getInstance call and never set back to null by this class, so every
     * caller shares the same fields for the life of the process.
     */
    private static TravelCache instance;
    /** 选中的出发城市 */
    public CityContent cityContent;
    /** 定位得到的当前城市 */
    public CityContent currenCity;
    /** 差旅类型：1 因公，2 因私 */
    public int cllx = 1;
    /** 对比栏中的产品数 */
    public int contrastProductNum;
    /** 关键字搜索页选中的热门城市 */
    public ArrayList<TravelKeywordHotCityinfos> list;
    /** 当前查看的线路编号 */
    public String routeNumber;
    /** 当前查看的订单详情 */
    public TravelGetTripOrdersDetailResponse travelOrdersDetailResponse;
    /** 线路筛选条件数据（只取一次，之后复用） */
    public BaseResponse travelRouteScreenResponse;
    /** 线路基础数据（只取一次，之后复用） */
    public BaseResponse tripBasicDataResponse;
    /** 选中的主题编号 */
    public String ztbh;

    private TravelCache() {
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two separate
     * instances.
     */
    public static synchronized TravelCache getInstance() {
        if (instance == null) {
            instance = new TravelCache();
        }
        return instance;
    }

    /**
     * 回到旅游首页时清除上一次查询留下的选择：主题、线路编号和订单详情。
     * 城市、热门城市和只取一次的基础/筛选数据保留。
     */
    public void cleanCacheRequest() {
        ztbh = null;
        routeNumber = null;
        travelOrdersDetailResponse = null;
    }
}
