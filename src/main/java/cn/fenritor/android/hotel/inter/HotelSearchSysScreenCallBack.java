package cn.fenritor.android.hotel.inter;

public class HotelSearchSysScreenCallBack {
    public void sysNight() {
        // GEN-STUB
    }

    public void sysScreen() {
        // GEN-STUB
    }
}
