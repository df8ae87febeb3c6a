package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.response.VisaCreatOrderResponse;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
import java.util.ArrayList;

public class VisaOrderListAdapter {
    public VisaOrderListAdapter(FragmentActivity p0, ArrayList<VisaOrderListInfo> p1) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public VisaCreatOrderResponse getItem(int p0) {
        // GEN-STUB
        return null;
    }

    public void updataFlis(VisaOrderListResponse p0) {
        // GEN-STUB
    }
}
