package cn.fenritor.android.hotel.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class HotelSearchAcitivity extends BaseActivity {
    public void refreshVipView() {
        // GEN-STUB
    }

    public void sysNightScreen() {
        // GEN-STUB
    }

    public void sysScreen() {
        // GEN-STUB
    }

    public void sysTravel(int p0, boolean p1) {
        // GEN-STUB
    }

    public void sysTravelDate(String p0, String p1) {
        // GEN-STUB
    }

    public void sysTravelPerson() {
        // GEN-STUB
    }
}
