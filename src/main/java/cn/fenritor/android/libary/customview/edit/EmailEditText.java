package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class EmailEditText extends AutoCompleteTextView {
    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowClean(boolean p0) {
        // GEN-STUB
    }
}
