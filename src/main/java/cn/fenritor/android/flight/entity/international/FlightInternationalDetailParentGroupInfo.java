package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import java.io.Serializable;
import java.util.List;

public class FlightInternationalDetailParentGroupInfo implements Serializable {
    private List<FlightTicketInternationalCabinInfo> childcabininfolist;
    private FlightTicketInternationalCabinInfo groupinfo;

    public List<FlightTicketInternationalCabinInfo> getChildcabininfolist() {
        return childcabininfolist;
    }

    public void getCwdj() {
        // GEN-STUB
    }

    public FlightTicketInternationalCabinInfo getGroupinfo() {
        return groupinfo;
    }
}
