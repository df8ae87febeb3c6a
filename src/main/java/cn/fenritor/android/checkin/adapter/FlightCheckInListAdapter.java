package cn.fenritor.android.checkin.adapter;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import java.io.Serializable;

public class FlightCheckInListAdapter {
    public FlightCheckInListAdapter(FlightCheckInListActivity p0, FlightCheckInListInterface p1) {
    }

    public Serializable getCount() {
        // GEN-STUB
        return null;
    }

    public void updateData(FlightCheckInSearchOrderResponse p0) {
        // GEN-STUB
    }
}
