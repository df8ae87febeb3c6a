package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHearderViewOnClickFirst(boolean p0) {
        // GEN-STUB
    }
}
