package cn.fenritor.android.libary.customview.button;

import android.view.View;

public class ToolButton {
    public void addTextTab(String p0) {
        // GEN-STUB
    }

    public void addTextTab(String p0, int p1) {
        // GEN-STUB
    }

    public void addTextTab(String p0, boolean p1, int p2, int p3, int p4, boolean p5) {
        // GEN-STUB
    }

    public void addTextTabImageIndi(String p0, int p1) {
        // GEN-STUB
    }

    public int getCurrentPosition() {
        // GEN-STUB
        return 0;
    }

    public void setCurrentItem(int p0) {
        // GEN-STUB
    }

    public void setOnClickListener(View.OnClickListener p0) {
        // GEN-STUB
    }

    public void setTabText(int p0, String p1) {
        // GEN-STUB
    }

    public void setTextWarpContent(boolean p0) {
        // GEN-STUB
    }
}
