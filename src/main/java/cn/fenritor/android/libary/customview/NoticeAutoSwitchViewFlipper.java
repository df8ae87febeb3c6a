package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;
import cn.fenritor.android.commonly.entity.NoticeInfo;
import java.util.ArrayList;

public class NoticeAutoSwitchViewFlipper extends ViewFlipper {
    public NoticeAutoSwitchViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshSwitchData(ArrayList<NoticeInfo> p0) {
        // GEN-STUB
    }

    public void setOnItemClickListener(NoticeAutoSwitchViewFlipper.OnItemClickListener p0) {
        // GEN-STUB
    }

    public interface OnItemClickListener {
        void onItemClick(int p0);
    }
}
