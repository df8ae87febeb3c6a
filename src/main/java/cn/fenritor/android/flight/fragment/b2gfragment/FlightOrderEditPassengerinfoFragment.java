package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import java.util.List;

public class FlightOrderEditPassengerinfoFragment extends BaseFragment {
    public void refreshMaxCount(String p0) {
        // GEN-STUB
    }

    public void setInterFace(FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface p0) {
        // GEN-STUB
    }

    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> p0) {
        // GEN-STUB
    }

    public interface OrderEditPassengerInterface {
        void refreshOrderEditContacts(List<Contact> p0);
    }
}
