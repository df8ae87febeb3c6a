package cn.fenritor.android.rentcar.fragment;

import android.support.v4.app.Fragment;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;

public class RemntCatOwnerInfomactionFrangment extends Fragment {
    public void refreshShowOrderType(String p0) {
        // GEN-STUB
    }

    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse p0) {
        // GEN-STUB
    }
}
