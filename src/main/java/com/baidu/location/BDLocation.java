package com.baidu.location;

public class BDLocation {
    public boolean getAddrStr() {
        // GEN-STUB
        return false;
    }

    public boolean getLatitude() {
        // GEN-STUB
        return false;
    }

    public boolean getLocType() {
        // GEN-STUB
        return false;
    }

    public boolean getLongitude() {
        // GEN-STUB
        return false;
    }

    public boolean getRadius() {
        // GEN-STUB
        return false;
    }

    public boolean getTime() {
        // GEN-STUB
        return false;
    }
}
