package cn.fenritor.android.airportservice.fragment;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class AirportServiceDockingFragment extends BaseFragment {
    public boolean checkInDockingContact(boolean p0) {
        // GEN-STUB
        return false;
    }

    public Contact getCurrent() {
        // GEN-STUB
        return null;
    }
}
