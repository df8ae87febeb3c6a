/*
 * Two read-only strings, cksj and ckxm, filled only by deserialization and null when absent.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderPsg implements Serializable {
    private String cksj;
    private String ckxm;

    public String getCksj() {
        return cksj;
    }

    public String getCkxm() {
        return ckxm;
    }
}
