package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;

public class StartorArriveDayFragment extends BaseFragment {
    public StartorArriveDayFragment(int p0, CommonFragmentInterface p1) {
    }

    public String getArriveData() {
        // GEN-STUB
        return null;
    }

    public String getStartData() {
        // GEN-STUB
        return null;
    }

    public void refreshControldayshow() {
        // GEN-STUB
    }

    public void setMaxDate(String p0) {
        // GEN-STUB
    }

    public void setTravelXckzInfo(TravelXckzInfo p0) {
        // GEN-STUB
    }

    public void setstartdate(String p0) {
        // GEN-STUB
    }

    public void upFromAndToDate(boolean p0) {
        // GEN-STUB
    }
}
