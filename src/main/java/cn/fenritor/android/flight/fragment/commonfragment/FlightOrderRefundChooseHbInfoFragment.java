package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import java.util.List;

public class FlightOrderRefundChooseHbInfoFragment extends BaseFragment {
    public List<FlightRefundFlightHbBean> getChoosedHbs() {
        // GEN-STUB
        return null;
    }

    public void refreshHbFragmentData(List<FlightRefundChoose> p0, FlightRefundChooseInterface p1) {
        // GEN-STUB
    }

    public void setResultImpl(ResultImpl p0) {
        // GEN-STUB
    }
}
