package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;

public class CustomHangzanlouDialog extends Dialog {
    public CustomHangzanlouDialog(Context p0, String p1) {
        super(p0);
    }

    public void setCfjc(String p0) {
        // GEN-STUB
    }

    public void setSetQuickSearchInterface(CustomHangzanlouDialog.QuickSearchInterface p0) {
        // GEN-STUB
    }

    public void showDialog() {
        // GEN-STUB
    }

    public void showKeyboard() {
        // GEN-STUB
    }

    public interface QuickSearchInterface {
        void chooseBack(DynamicQuickBen p0);
    }
}
