package cn.fenritor.android.libary.inter;

import android.view.View;

public class ScrollViewListener {
    public void onScrollChanged(View p0, int p1, int p2, int p3, int p4) {
        // GEN-STUB
    }
}
