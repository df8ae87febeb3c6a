package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2CData {
    public static double flightShippingFee;

    public static void cleanData() {
        // GEN-STUB
    }

    public static void clean_endorseData() {
        // GEN-STUB
    }
}
