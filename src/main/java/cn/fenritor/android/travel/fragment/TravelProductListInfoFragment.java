package cn.fenritor.android.travel.fragment;

import android.view.View;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelProductListInfoFragment extends BaseFragment {
    public void changeScreenConditionRequest() {
        // GEN-STUB
    }

    public View getContrastView() {
        // GEN-STUB
        return null;
    }

    public void refreshData(boolean p0, int p1) {
        // GEN-STUB
    }

    public void refreshHasContrastProduct() {
        // GEN-STUB
    }

    public void refreshListSortWay(String p0) {
        // GEN-STUB
    }
}
