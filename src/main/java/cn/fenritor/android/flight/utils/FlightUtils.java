package cn.fenritor.android.flight.utils;

public class FlightUtils {
    public static String controrDiscountShow(double p0) {
        // GEN-STUB
        return null;
    }

    public Object formatDateShwo(String p0, String p1, boolean p2, boolean p3, boolean p4, boolean p5) {
        // GEN-STUB
        return null;
    }

    public static String formatPrice(double p0) {
        // GEN-STUB
        return null;
    }

    public CharSequence fromatSeatNum(String p0) {
        // GEN-STUB
        return null;
    }

    public String getFlightCabName(String p0) {
        // GEN-STUB
        return null;
    }

    public static FlightUtils getInstance() {
        // GEN-STUB
        return null;
    }
}
