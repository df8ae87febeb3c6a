package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import java.util.List;

public class VisaInfoDetailFuwushangAdapter {
    public VisaInfoDetailFuwushangAdapter adapter;

    public VisaInfoDetailFuwushangAdapter(FragmentActivity p0, List<VisaInfoDetailFuwuInfos> p1) {
    }

    public void excuteJumpNotVip(VisaInfoDetailPackageInfo p0) {
        // GEN-STUB
    }

    public void update(String p0) {
        // GEN-STUB
    }
}
