package cn.fenritor.android.commonly.inter;

import android.view.View;

public class NoDoubleClickListener {
    public void onNoDoubleClick(View p0) {
        // GEN-STUB
    }
}
