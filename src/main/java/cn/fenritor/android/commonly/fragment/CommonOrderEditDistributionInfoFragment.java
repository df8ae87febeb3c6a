package cn.fenritor.android.commonly.fragment;

import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;

public class CommonOrderEditDistributionInfoFragment extends BaseFragment {
    public void setArriveCityCode(String p0) {
        // GEN-STUB
    }

    public void setCommonDeliverinfoInterface(CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface p0) {
        // GEN-STUB
    }

    public void setDepartCityCode(String p0) {
        // GEN-STUB
    }

    public interface CommonDeliverinfoInterface {
        void refreshJourneyPrice(double p0, boolean p1, CommonDeliveryTypeInfo p2);
    }
}
