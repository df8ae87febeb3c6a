package cn.fenritor.android.flight.fragment;

import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import java.util.ArrayList;

public class FlightOrderEditInternationalHbareaFragment extends BaseFragment {
    public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
        // GEN-STUB
        return null;
    }

    public String getMaxPassengerCountint() {
        // GEN-STUB
        return null;
    }
}
