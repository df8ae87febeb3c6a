/*
 * Groups three strings with a ProjectMx and a Reason object, each with a getter and setter that
 * pass values through unchanged.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class CommonTravelInfo implements Serializable {
    private String apn;
    /**
     * currentProjectMx and reason are kept by reference, so a change made to the returned object
     * shows in what this holder returns next; both are null until set.
     */
    private ProjectMx currentProjectMx;
    private String pid;
    private Reason reason;
    private String travelitems;

    public String getApn() {
        return apn;
    }

    public ProjectMx getCurrentProjectMx() {
        return currentProjectMx;
    }

    public String getPid() {
        return pid;
    }

    public Reason getReason() {
        return reason;
    }

    public String getTravelitems() {
        return travelitems;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setCurrentProjectMx(ProjectMx currentProjectMx) {
        this.currentProjectMx = currentProjectMx;
    }

    public void setTravelitems(String travelitems) {
        this.travelitems = travelitems;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReason(Reason reason) {
        this.reason = reason;
    }
}
