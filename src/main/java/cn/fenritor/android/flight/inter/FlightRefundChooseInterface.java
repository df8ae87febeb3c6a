package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;

import java.util.List;

/**
 * Reports the passengers chosen for a refund (or change) on the leg list.
 */
public interface FlightRefundChooseInterface {
    /**
     * The host gets the chosen passengers as a list; an empty list means none chosen.
     */
    void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> choosedpassengers);
}
