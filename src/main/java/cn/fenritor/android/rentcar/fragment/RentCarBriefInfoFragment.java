package cn.fenritor.android.rentcar.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import java.io.Serializable;

public class RentCarBriefInfoFragment extends BaseFragment {
    public void refreshView(Serializable p0) {
        // GEN-STUB
    }
}
