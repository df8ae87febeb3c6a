package cn.fenritor.android.hotel.logic;

public class Coordtransform {
    public static Double[] GCJ02ToBD09(double p0, double p1) {
        // GEN-STUB
        return null;
    }
}
