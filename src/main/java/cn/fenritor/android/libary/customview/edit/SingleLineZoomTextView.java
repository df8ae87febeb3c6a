package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SingleLineZoomTextView extends TextView {
    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
