package cn.fenritor.android.cache.rentcatcache;

import android.os.Bundle;

public class CacheRentCat {
    public static CacheRentCat getInstance() {
        // GEN-STUB
        return null;
    }

    public Bundle getOrderID() {
        // GEN-STUB
        return null;
    }

    public String getVesion() {
        // GEN-STUB
        return null;
    }

    public void setOrderID(String p0) {
        // GEN-STUB
    }

    public void setVesion(String p0) {
        // GEN-STUB
    }
}
