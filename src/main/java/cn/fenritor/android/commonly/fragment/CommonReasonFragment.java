package cn.fenritor.android.commonly.fragment;

import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;

public class CommonReasonFragment extends BaseFragment {
    public boolean checkInput() {
        // GEN-STUB
        return false;
    }

    public void fromatRequestData(CARB2CCancelSpecialOrderRequest p0) {
        // GEN-STUB
    }

    public boolean isChooseReason() {
        // GEN-STUB
        return false;
    }

    public void refreshView(String p0, String p1) {
        // GEN-STUB
    }
}
