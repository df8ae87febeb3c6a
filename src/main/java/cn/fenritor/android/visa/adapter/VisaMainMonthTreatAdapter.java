package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import java.util.List;

public class VisaMainMonthTreatAdapter {
    public VisaMainMonthTreatAdapter(FragmentActivity p0, List<VisaMainMonthtreatinfos> p1) {
    }

    public void update(VisaMainMonthtreatResponse p0) {
        // GEN-STUB
    }
}
