/*
 * Pairs one FlightTicketDetailResInfo in groupinfo with a list of the same type in childlistinfo,
 * giving a two-level grouping. Both are kept by reference and read null until set.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class FlightDetailParentGroudList implements Serializable {
    private List<FlightTicketDetailResInfo> childlistinfo;
    private FlightTicketDetailResInfo groupinfo;

    public List<FlightTicketDetailResInfo> getChildlistinfo() {
        return childlistinfo;
    }

    public FlightTicketDetailResInfo getGroupinfo() {
        return groupinfo;
    }

    public void setChildlistinfo(List<FlightTicketDetailResInfo> childlistinfo) {
        this.childlistinfo = childlistinfo;
    }

    public void setGroupinfo(FlightTicketDetailResInfo groupinfo) {
        this.groupinfo = groupinfo;
    }
}
