package cn.fenritor.android.rentcar.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import java.util.ArrayList;

public class RentCarRefundOrderListAdapter {
    public RentCarRefundOrderListAdapter(FragmentActivity p0, ArrayList<RentCarRefundOrderListDdjhInfos> p1) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void updateData(RentCarRefundOrderListResponse p0) {
        // GEN-STUB
    }
}
