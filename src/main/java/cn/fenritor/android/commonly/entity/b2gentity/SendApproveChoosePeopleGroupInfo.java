/*
 * Groups a list of ApproverPeopleInfo with a showlocation string.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendApproveChoosePeopleGroupInfo implements Serializable {
    /**
     * The list starts empty rather than null, so a new object can be iterated without a null
     * check. setInfolist replaces the list by reference and can put null back.
     */
    private List<ApproverPeopleInfo> infolist = new ArrayList<ApproverPeopleInfo>();
    private String showlocation;

    public List<ApproverPeopleInfo> getInfolist() {
        return infolist;
    }

    public String getShowlocation() {
        return showlocation;
    }

    public void setInfolist(List<ApproverPeopleInfo> infolist) {
        this.infolist = infolist;
    }

    public void setShowlocation(String showlocation) {
        this.showlocation = showlocation;
    }
}
