package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getSourceData() {
        // GEN-STUB
        return null;
    }

    public String getTextTrim() {
        // GEN-STUB
        return null;
    }

    public void setNumberType(int p0) {
        // GEN-STUB
    }

    public void setOnFocusChangeListenerAndTextWatcher(ClearEditText.OnFocusChangeListenerAndTextWatcher p0) {
        // GEN-STUB
    }

    public void setPasswordModel(boolean p0) {
        // GEN-STUB
    }

    public void setShowClean(boolean p0) {
        // GEN-STUB
    }

    public void setSourceData(String p0) {
        // GEN-STUB
    }

    public static class OnFocusChangeListenerAndTextWatcher {
        public void afterTextChanged(Editable p0) {
            // GEN-STUB
        }

        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // GEN-STUB
        }

        public void onFocusChange(View p0, boolean p1) {
            // GEN-STUB
        }

        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // GEN-STUB
        }
    }
}
