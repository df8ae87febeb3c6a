package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import java.util.List;

public class VipTravelFragment extends BaseFragment {
    public boolean booleanTravelInfoIsComplete() {
        // GEN-STUB
        return false;
    }

    public List<Contact> getContact() {
        // GEN-STUB
        return null;
    }

    public void getQueryTravelStandardsData() {
        // GEN-STUB
    }

    public int getTravelType() {
        // GEN-STUB
        return 0;
    }

    public void refreshPersonShow(boolean p0) {
        // GEN-STUB
    }

    public void setFragmentinterface(CommonFragmentInterface p0) {
        // GEN-STUB
    }

    public void setTravel(boolean p0) {
        // GEN-STUB
    }

    public void setTravelXckzInfo(TravelXckzInfo p0) {
        // GEN-STUB
    }
}
