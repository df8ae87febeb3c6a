/*
 * One trip date's group, holding xcjh, a list of the MembercentMyTravelTravelinfos items that
 * MembercentMyTravalDateAdapter lists per date, plus the strings xccs and xcrq. All are read-only
 * through getters.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.List;

public class MembercentMyTravelDateinfos implements Serializable {
    private String xccs;
    /**
     * Can be null; nothing in the class initializes it.
     */
    private List<MembercentMyTravelTravelinfos> xcjh;
    private String xcrq;

    public String getXccs() {
        return xccs;
    }

    public List<MembercentMyTravelTravelinfos> getXcjh() {
        return xcjh;
    }

    public String getXcrq() {
        return xcrq;
    }
}
