/*
 * Shares flight booking state across screens through static fields: one-way and return search
 * requests, filter results, per-leg cached selections, endorsement choices, booking control
 * responses and bank data. getSearchTravle reads flighttravle_type together with travelDataMap to
 * decide which trip type a search uses, and the date-range getters consult the B2G travel-control
 * info from CacheB2GData. Two cleanup methods reset different subsets: clearn_data drops the
 * search requests, filter results and the leg map, while clearn_Searchdata resets the cabin
 * filters, contacts and the trip and international flags. Both of them null the bank data and set
 * flight_type to 0.
 */
package cn.fenritor.android.cache.flightcache;

import android.text.TextUtils;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import cn.fenritor.android.commonly.entity.GwyLxInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.GwyBankBaseDataInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheFlightCommonData {
    /** 去程请求数据 */
    public static FlightB2GSearchRequest goSearchRequest = new FlightB2GSearchRequest();
    /** 返程请求数据 */
    public static FlightB2GSearchRequest backSearchRequest = new FlightB2GSearchRequest();

    /**
     * Neither this field nor backscreenData has an initializer, so both are null until assigned,
     * and clearn_data sets them back to null.
     */
    public static ArrayList<SCreenGroupItem> screenData;// 去程回来后的筛选数据
    public static ArrayList<SCreenGroupItem> backscreenData;// 返程筛选数据

    /**
     * 去程缓存数据
     */
    public final static String GO_FLIGHT_DATA = "GO_FLIGHT_DATA";
    /**
     * 回程缓存数据
     */
    public final static String BACK_FLIGHT_DATA = "BACK_FLIGHT_DATA";
    /**
     * These four filter-result strings are reset only by clearn_data.
     */
    public static String golastScreenResaultList;//去程筛选上次筛选结果
    public static String gonowScreenResaultList;//去程当前筛选结果
    public static String backlastScreenResaultList;//返程筛选上次筛选结果
    public static String backnowScreenResaultList;//返程当前筛选结果
    /**
     * 往返往程缓存数据
     */
    public static HashMap<String, FlightTicketOrderCache> travelDataMap = new HashMap<String, FlightTicketOrderCache>();

    /**
     * Returns 2 only when the trip type is 2 and an entry is already cached under GO_FLIGHT_DATA.
     * Any other type value, or type 2 with no such entry, yields 1.
     */
    public static int getSearchTravle() {
        if (CacheFlightCommonData.flighttravle_type == 2) {
            if (travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA) != null) {
                return CacheFlightCommonData.flighttravle_type;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Stored by setGwyBankBaseData and read by getGwybanks; both cleanup methods set it to null.
     */
    public static GwyBankBaseDataResponse gwyBankBaseDataRespon;
    public static FlightRefundOrEndorseReasonInfo endorseChoosedReason;// 退票改签已选的原因
    public static List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb;// 改签时选的改签航班
    public static List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers;// 改签时选的乘机人
    public static boolean isEndorse;// 是否是改签

    /**
     * Both cleanup methods reset this to 0.
     */
    public static int flight_type; // 国内-0 国际-1

    /**
     * Parallel to gwyyzfscode: the name at index i belongs to the code at index i, so both arrays
     * must keep the same length and order.
     */
    public static String[] gwyyzfsname = { "公务卡验证", "预算单位验证" };
    public static String[] gwyyzfscode = { "1", "2" };

    public static int getFlighttravle_type() {
        return flighttravle_type;
    }

    public static void setFlighttravle_type(int flighttravle_type) {
        CacheFlightCommonData.flighttravle_type = flighttravle_type;
    }

    /**
     * Starts at 1 and is reset to 1 by clearn_Searchdata, but clearn_data leaves it unchanged.
     */
    public static int flighttravle_type = 1;// 是否是往返，1-单程 2-往返

    public static int orderdetailflighttravle_type = 1;// 是否是往返，1-单程 2-往返

    public static boolean flightisinternational = false;// 是否是国际机票

    /**
     * Leaves the chosen endorsement flights and passengers in place; clean_endorseCacheData is
     * what empties those.
     */
    public static void clean_endorseData() {
        isEndorse = false;
        endorseChoosedReason = null;
    }

    /**
     * Calls clear on both lists directly, so both must have been assigned beforehand. The same
     * list objects stay in the fields rather than being replaced.
     */
    public static void clean_endorseCacheData() {
        endorseChoosedFlightHb.clear();
        endorseChoosedFlightPassengers.clear();
    }

    public static List<ScreenInfo> initscreenCabinList;//初始舱位数据
    public static List<ScreenInfo> screenCabinList;//已筛选舱位

    /**
     * Unlike the field initializers, this leaves both search requests null, so they must be
     * assigned again before use. travelDataMap is emptied rather than replaced, so every holder of
     * the map sees it empty.
     */
    public static void clearn_data() {
        goSearchRequest = null;
        backSearchRequest = null;
        golastScreenResaultList = null;
        gonowScreenResaultList = null;
        backlastScreenResaultList = null;
        backnowScreenResaultList = null;
        screenData = null;
        backscreenData = null;
        travelDataMap.clear();
        gwyBankBaseDataRespon = null;
        flight_type = 0;
    }

    /**
     * 清除查询数据
     */
    public static void clearn_Searchdata() {
        initscreenCabinList = null;
        screenCabinList = null;
        // Contact data held in CacheData is discarded along with the flight search state.
        CacheData.Contacts.clear();
        flightisinternational = false;
        flighttravle_type = 1;
        orderdetailflighttravle_type = 1;
        gwyBankBaseDataRespon = null;
        flight_type = 0;
    }

    /**
     * Both control responses start as new empty objects, so the getters return non-null values
     * until a caller passes null to a setter.
     */
    private static FlightBookControlResponse controlResponse = new FlightBookControlResponse();
    private static FlightInternationalBookControlResponse internationalControlResponse = new FlightInternationalBookControlResponse();

    public static FlightBookControlResponse getControlResponse() {
        return controlResponse;
    }

    public static void setControlResponse(
            FlightBookControlResponse controlResponse) {
        CacheFlightCommonData.controlResponse = controlResponse;
    }

    public static FlightInternationalBookControlResponse getInternationalControlResponse() {
        return internationalControlResponse;
    }

    public static void setInternationalControlResponse(
            FlightInternationalBookControlResponse internationalControlResponse) {
        CacheFlightCommonData.internationalControlResponse = internationalControlResponse;
    }

    public static int getFlight_type() {
        return flight_type;
    }

    public static void setFlight_type(int flight_type) {
        CacheFlightCommonData.flight_type = flight_type;
    }

    public static String getCanChooseMaxDate() {
        // Default upper bound: today's short date passed to VeDate.getNextMonthShort with an
        // offset of 12.
        String canChooseMaxDate = VeDate.getNextMonthShort(
                VeDate.getStringDateShort(), 12);
        // The default is overridden only when the app travel type is B2G, CacheB2GData.searchType
        // is 1, the control info exists, istssqd is false, isKzrq is true and rqz is non-empty.
        // Any failed check keeps the default.
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.searchType == 1) {
            // 可公务出差
            TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
            if (xckzInfo != null) {
                if (!xckzInfo.istssqd()) {// 可公务出差
                    if (xckzInfo.isKzrq()) {// 可选日期
                        String rqz = xckzInfo.getRqz();
                        if (!TextUtils.isEmpty(rqz)) {
                            canChooseMaxDate = rqz;
                        }
                    }
                }
            }
        }
        return canChooseMaxDate;
    }

    public static String getCanChooseMinDate() {
        // Defaults to today's short date. rqs replaces it under the same conditions that let rqz
        // replace the maximum.
        String canChooseMinDate = VeDate.getStringDateShort();
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.searchType == 1) {
            // 可公务出差
            TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
            if (xckzInfo != null) {
                if (!xckzInfo.istssqd()) {// 可公务出差
                    if (xckzInfo.isKzrq()) {// 可选日期
                        String rqs = xckzInfo.getRqs();
                        if (!TextUtils.isEmpty(rqs)) {
                            canChooseMinDate = rqs;
                        }
                    }
                }
            }
        }
        return canChooseMinDate;
    }

    /**
     * Looks the code up in gwyyzfscode and returns the name at the same index, so "2" gives
     * 预算单位验证. A null, empty or unmatched code is returned unchanged.
     */
    public static String getGwyNameByCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < gwyyzfscode.length; i++) {
                String string = gwyyzfscode[i];
                if (code.equals(string)) {
                    return gwyyzfsname[i];
                }
            }
        }
        return code;
    }

    /**
     * Builds a new list on each call with one entry per code, in array order, so changes to the
     * list do not touch the arrays.
     */
    public static List<GwyLxInfo> getGwyLxs() {
        List<GwyLxInfo> gwyLxInfos = new ArrayList<GwyLxInfo>();
        for (int i = 0; i < gwyyzfscode.length; i++) {
            GwyLxInfo gwyLxInfo = new GwyLxInfo();
            gwyLxInfo.setCode(gwyyzfscode[i]);
            gwyLxInfo.setName(gwyyzfsname[i]);
            gwyLxInfos.add(gwyLxInfo);
        }
        return gwyLxInfos;
    }

    /**
     * 获取公务银行信息
     */
    public static List<GwyBankInfo> getGwybanks() {
        // Stays null, not an empty list, when the response is missing, unsuccessful or has no lbjh
        // items. Otherwise each item is converted with changeTo, keeping list order.
        List<GwyBankInfo> gwyBankInfos = null;
        if (gwyBankBaseDataRespon != null && gwyBankBaseDataRespon.isSuccess()) {
            List<GwyBankBaseDataInfo> lbjh = gwyBankBaseDataRespon.getLbjh();
            if (lbjh != null && !lbjh.isEmpty()) {
                gwyBankInfos = new ArrayList<GwyBankInfo>();
                for (int i = 0; i < lbjh.size(); i++) {
                    GwyBankBaseDataInfo gwyBankBaseDataInfo = lbjh.get(i);
                    GwyBankInfo gwyBankInfo = gwyBankBaseDataInfo.changeTo();
                    gwyBankInfos.add(gwyBankInfo);
                }
            }
        }

        return gwyBankInfos;
    }

    public static void setGwyBankBaseData(
            GwyBankBaseDataResponse gwyBankBaseDataRespon) {
        CacheFlightCommonData.gwyBankBaseDataRespon = gwyBankBaseDataRespon;
    }

    public static FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse;// 改签前的订单

    /**
     * Exposed both directly and through the getter and setter; neither cleanup method resets it.
     */
    public static ArrayList<FlightTicketOrderCache> orderHbListCaches;

    public static ArrayList<FlightTicketOrderCache> getOrderHbListCaches() {
        return orderHbListCaches;
    }

    public static void setOrderHbListCaches(
            ArrayList<FlightTicketOrderCache> orderHbListCaches) {
        CacheFlightCommonData.orderHbListCaches = orderHbListCaches;
    }

    /**
     * Neither cleanup method touches this field.
     */
    public static ArrayList<SCreenGroupItem> hbdynamicscreenData;//国际舱位动态筛选

}
