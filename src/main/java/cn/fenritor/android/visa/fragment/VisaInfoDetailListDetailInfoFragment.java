package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import java.util.List;

public class VisaInfoDetailListDetailInfoFragment extends BaseFragment {
    public int allviewHeight;
    public boolean isshow;

    public void refreshFragmentShow(List<FlightDialogNoticeInfo> p0) {
        // GEN-STUB
    }
}
