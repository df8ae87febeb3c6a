package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;
import java.util.List;

public class Dispatch_info_adapter implements ListAdapter {
    public Dispatch_info_adapter(Context p0, List<VisaDispatchInfo> p1) {
    }

    public void notifyDataSetChanged() {
        // GEN-STUB
    }
}
