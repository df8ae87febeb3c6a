package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import cn.fenritor.android.commonly.activity.BaseActivity;

public class MapView extends FrameLayout {
    public MapView(BaseActivity p0, BaiduMapOptions p1) {
        super(p0);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        // GEN-STUB
        return null;
    }

    public void onDestroy() {
        // GEN-STUB
    }

    public void onPause() {
        // GEN-STUB
    }

    public void onResume() {
        // GEN-STUB
    }
}
