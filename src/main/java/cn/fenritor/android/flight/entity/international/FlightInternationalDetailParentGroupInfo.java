/*
 * Groups international cabins into one parent cabin, groupinfo, and its child cabins,
 * childcabininfolist. getCwdj reads the group's class straight from the parent, so the child list
 * need not be searched.
 */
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

    /** The cabin class of the group, the display class of its first cabin. */
    public String getCwdj() {
        // Returns null instead of throwing when groupinfo was never set; otherwise the value comes
        // unchanged from groupinfo.getCwxsfl().
        return groupinfo == null ? null : groupinfo.getCwxsfl();
    }

    public FlightTicketInternationalCabinInfo getGroupinfo() {
        return groupinfo;
    }

    public void setChildcabininfolist(List<FlightTicketInternationalCabinInfo> childcabininfolist) {
        this.childcabininfolist = childcabininfolist;
    }

    public void setGroupinfo(FlightTicketInternationalCabinInfo groupinfo) {
        this.groupinfo = groupinfo;
    }
}
