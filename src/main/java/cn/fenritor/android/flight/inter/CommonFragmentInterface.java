package cn.fenritor.android.flight.inter;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;

public class CommonFragmentInterface {
    public void againGetTravelStandPrice() {
        // GEN-STUB
    }

    public void refreshTravelType(int p0) {
        // GEN-STUB
    }

    public void refreshTravelXckzInfo(TravelXckzInfo p0) {
        // GEN-STUB
    }
}
