package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import cn.fenritor.android.libary.customview.edit.ClearEditText;

public class VerificationView extends View {
    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhoneView(ClearEditText p0, String p1, String p2) {
        // GEN-STUB
    }

    public void stopViewTimer() {
        // GEN-STUB
    }
}
