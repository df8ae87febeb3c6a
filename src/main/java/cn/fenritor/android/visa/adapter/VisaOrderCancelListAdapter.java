package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.flight.response.FlightApplyTicketRefundResponse;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import java.util.ArrayList;

public class VisaOrderCancelListAdapter {
    public VisaOrderCancelListAdapter(FragmentActivity p0, ArrayList<VisaOrderListCancelInfos> p1) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public FlightApplyTicketRefundResponse getItem(int p0) {
        // GEN-STUB
        return null;
    }

    public void updataFlis(VisaOrderCancelListResponse p0) {
        // GEN-STUB
    }
}
