package com.baidu.location;

import android.content.Context;
import cn.fenritor.android.index.VeApplication;

public class LocationClient {
    public LocationClient(Context p0) {
    }

    public void registerLocationListener(VeApplication.BaiduMapLocationListener p0) {
        // GEN-STUB
    }

    public void setLocOption(LocationClientOption p0) {
        // GEN-STUB
    }

    public void start() {
        // GEN-STUB
    }

    public void stop() {
        // GEN-STUB
    }
}
