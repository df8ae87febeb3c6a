package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String p0) {
        // GEN-STUB
    }

    public void setIsNeedAddress(boolean p0) {
        // GEN-STUB
    }

    public void setLocationMode(String p0) {
        // GEN-STUB
    }

    public void setOpenGps(boolean p0) {
        // GEN-STUB
    }

    public void setScanSpan(int p0) {
        // GEN-STUB
    }
}
