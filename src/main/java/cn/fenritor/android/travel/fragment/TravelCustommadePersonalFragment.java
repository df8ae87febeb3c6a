package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;

public class TravelCustommadePersonalFragment extends BaseFragment {
    public void assembleRequestParams(CreateCustomTravelDemandOrderRequest p0) {
        // GEN-STUB
    }

    public void assembleRequestTravelParams(CreateCustomTravelDemandOrderRequest p0) {
        // GEN-STUB
    }

    public boolean checkInput(boolean p0) {
        // GEN-STUB
        return false;
    }

    public boolean checkTravelBasicInfo(boolean p0) {
        // GEN-STUB
        return false;
    }

    public void refreshBudgetDataShow(String p0, int p1) {
        // GEN-STUB
    }

    public void refreshCorporateNameView(int p0) {
        // GEN-STUB
    }
}
