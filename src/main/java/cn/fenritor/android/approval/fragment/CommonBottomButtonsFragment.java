package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class CommonBottomButtonsFragment extends BaseFragment {
    public void refreshBootomPriceViewShow(BottomPriceInfo p0) {
        // GEN-STUB
    }

    public void setBottomPriceInfo(BottomPriceInfo p0) {
        // GEN-STUB
    }
}
