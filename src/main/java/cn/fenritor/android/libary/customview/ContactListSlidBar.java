package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ContactListSlidBar extends View {
    public ContactListSlidBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshSlidBarData(String[] p0) {
        // GEN-STUB
    }

    public void setOnTouchingLetterChangedListener(ContactListSlidBar.OnTouchingLetterChangedListener p0) {
        // GEN-STUB
    }

    public void setTextView(TextView p0) {
        // GEN-STUB
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String p0);
    }
}
