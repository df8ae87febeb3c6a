package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import java.util.List;

public class VisaCountryHistoryVerticalAdapter implements ListAdapter {
    public VisaCountryHistoryVerticalAdapter(FragmentActivity p0, List<VisaCountryHistory> p1) {
    }

    public void update(List<VisaCountryHistory> p0) {
        // GEN-STUB
    }
}
