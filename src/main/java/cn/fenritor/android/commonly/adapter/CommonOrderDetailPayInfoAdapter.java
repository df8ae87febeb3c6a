package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import java.util.List;

public class CommonOrderDetailPayInfoAdapter {
    public CommonOrderDetailPayInfoAdapter(FragmentActivity p0, int p1) {
    }

    public void updatePayInfoAdapter(List<CommonOrderDetailPayInfo> p0) {
        // GEN-STUB
    }
}
