package cn.fenritor.android.airportservice.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import java.util.ArrayList;

public class AirportServiceOrderDetailsInfoAdapter {
    public AirportServiceOrderDetailsInfoAdapter(FragmentActivity p0) {
    }

    public void refreshView(ArrayList<AirportServiceDetailsInfo> p0) {
        // GEN-STUB
    }
}
