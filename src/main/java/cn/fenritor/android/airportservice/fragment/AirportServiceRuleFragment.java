package cn.fenritor.android.airportservice.fragment;

import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import java.util.ArrayList;

public class AirportServiceRuleFragment extends BaseFragment {
    public void refreshView(ArrayList<AirportServiceRule> p0) {
        // GEN-STUB
    }
}
