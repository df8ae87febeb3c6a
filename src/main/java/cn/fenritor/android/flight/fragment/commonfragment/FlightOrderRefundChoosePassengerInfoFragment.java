package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import java.util.List;

public class FlightOrderRefundChoosePassengerInfoFragment extends BaseFragment {
    public List<FlightRefundLegPassengerBean> getChoosedPassengers() {
        // GEN-STUB
        return null;
    }

    public void refreshChoosedPassengerData(List<FlightRefundLegPassengerBean> p0) {
        // GEN-STUB
    }

    public void setResultImpl(ResultImpl p0) {
        // GEN-STUB
    }
}
