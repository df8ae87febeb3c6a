package cn.fenritor.android.cache.flightcache;

/**
 * 机票（旅客版 B2C）的站点参数缓存。WelcomeActivity 从站点参数 9016 读出配送费和火车票预订说明编号。
 */
public class CacheFlightB2CData {
    /** 行程单配送费（元），参数不是数字时为 0 */
    public static double flightShippingFee;
    /** 火车票预订说明的编号 */
    public static String TrainBookingExpalain_Code;

    /**
     * 新的查询或下单完成时调用。旅客版没有随订单变化的机票缓存（配送费、说明编号是站点参数，
     * 在整个运行期间保持），所以这里没有要清除的数据；与 CacheFlightB2GData.cleanData 成对调用。
     */
    public static void cleanData() {
    }

    /**
     * 改签查询时调用，同 cleanData：旅客版没有改签专用的缓存。
     */
    public static void clean_endorseData() {
    }
}
