package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FillInfodateandNumFragment extends BaseFragment {
    public boolean num;
    public String travel_date;

    public void refreshNum(int p0) {
        // GEN-STUB
    }
}
