package cn.fenritor.android.flight.fragment;

import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import java.util.ArrayList;
import java.util.List;

public class FlightInternationalOrderEditSubmitOrderFragment extends BaseFragment {
    public void refreshContact(List<Contact> p0) {
        // GEN-STUB
    }

    public void refreshHasChooseInsuranceTypeInfo(ArrayList<CommonInsuranceTypeInfo> p0) {
        // GEN-STUB
    }

    public void refreshJourneyPrice(double p0, boolean p1, CommonDeliveryTypeInfo p2) {
        // GEN-STUB
    }

    public void refreshMaxPassengerCount(String p0) {
        // GEN-STUB
    }

    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> p0) {
        // GEN-STUB
    }
}
