package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import java.util.List;

public class CommonOrderDetailSinglePayInfoAdapter {
    public CommonOrderDetailSinglePayInfoAdapter(FragmentActivity p0) {
    }

    public void refreshView(List<CommonOrderPayInfo> p0) {
        // GEN-STUB
    }
}
