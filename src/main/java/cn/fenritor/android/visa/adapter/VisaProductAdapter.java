package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import java.util.ArrayList;
import java.util.List;

public class VisaProductAdapter {
    public VisaProductAdapter(FragmentActivity p0, List<VisaScreenGroupItem> p1, ArrayList<String> p2) {
    }

    public void notifyDataSetChanged() {
        // GEN-STUB
    }
}
