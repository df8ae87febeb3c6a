package cn.fenritor.android.libary.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class CustomEditDialog extends Dialog {
    public CustomEditDialog(Activity p0) {
        super(p0);
    }

    public boolean checkInput() {
        // GEN-STUB
        return false;
    }

    public String getEidtContent() {
        // GEN-STUB
        return null;
    }

    public void setLeftButton(String p0, View.OnClickListener p1) {
        // GEN-STUB
    }

    public void setPormot(String p0) {
        // GEN-STUB
    }

    public void setRightButton(String p0, View.OnClickListener p1) {
        // GEN-STUB
    }
}
