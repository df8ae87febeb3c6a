/*
 * Read-only pair of Strings with getters only, so the values can be filled only reflectively, such
 * as by deserialization.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalShijianinfos implements Serializable {
    private String sjbh;
    private String sjmc;

    public String getSjbh() {
        return sjbh;
    }

    public String getSjmc() {
        return sjmc;
    }
}
